/*
 * Lets a type turn itself into a JSONObject, throwing JSONException when it can't.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

/** Something that describes itself as a JSON object. */
interface JsonSource {
    @Throws(JSONException::class)
    fun toJson(): JSONObject
}
