/*
 * Each toJson call builds a new JSONObject with manufacturer and model read from Build's static
 * fields.
 */
package unnamed

import android.content.Context
import android.os.Build
import org.json.JSONObject

/** The device's maker and model. */
class DeviceInfoProvider(@Suppress("UNUSED_PARAMETER") context: Context) : JsonSource {
    override fun toJson(): JSONObject = JSONObject()
        .put("manufacturer", Build.MANUFACTURER)
        .put("model", Build.MODEL)
}
