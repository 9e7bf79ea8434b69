/*
 * Assembles one JSON object whose "device", "os" and "app" keys hold the JSON of three providers
 * built from the same context; nothing here catches a JSONException.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject
import android.content.Context

class ClientInfoJson(context: Context) : unnamed.JsonSource {

    var deviceInfo: DeviceInfoProvider = DeviceInfoProvider(context)
    var osInfo: OsInfoProvider = OsInfoProvider(context)
    var appInfo: AppInfoProvider = AppInfoProvider(context)

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json: JSONObject = JSONObject()
        json.put("device", deviceInfo.toJson())
        json.put("os", osInfo.toJson())
        json.put("app", appInfo.toJson())
        return json
    }
}
