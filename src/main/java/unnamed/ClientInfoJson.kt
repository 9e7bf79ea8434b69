package unnamed

import org.json.JSONException
import org.json.JSONObject
import android.content.Context

class ClientInfoJson(provider: Context) : unnamed.JsonSource {

    var deviceInfo: DeviceInfoProvider = DeviceInfoProvider(provider)
    var osInfo: OsInfoProvider = OsInfoProvider(provider)
    var appInfo: AppInfoProvider = AppInfoProvider(provider)

    /**
     * Builds an object with device, os and app keys. A JSONException from any provider propagates.
     */
    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json: JSONObject = JSONObject()
        json.put("device", deviceInfo.toJson())
        json.put("os", osInfo.toJson())
        json.put("app", appInfo.toJson())
        return json
    }
}
