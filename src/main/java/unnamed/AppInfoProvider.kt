/*
 * Reports the app's package name and version name as a JSON object under the keys "package" and
 * "version".
 */
package unnamed

import android.content.Context
import org.json.JSONObject

/** The app's package name and version. */
class AppInfoProvider(private val context: Context) : JsonSource {
    override fun toJson(): JSONObject {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return JSONObject()
            .put("package", context.packageName)
            .put("version", packageInfo.versionName)
    }
}
