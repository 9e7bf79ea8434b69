/*
 * Builds a new JSON object on each call, holding the fixed name Android, the release string and
 * the integer API level.
 */
package unnamed

import android.content.Context
import android.os.Build
import org.json.JSONObject

/** The Android release and API level. */
class OsInfoProvider(@Suppress("UNUSED_PARAMETER") context: Context) : JsonSource {
    override fun toJson(): JSONObject = JSONObject()
        .put("name", "Android")
        .put("version", Build.VERSION.RELEASE)
        .put("api_level", Build.VERSION.SDK_INT)
}
