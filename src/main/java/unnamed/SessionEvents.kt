/*
 * A singleton wraps one Gson instance in an encoder whose encode returns any value as JSON text.
 */
package unnamed

import com.google.gson.Gson

/**
 * Holds the shared encoder that writes session events as JSON.
 */
object SessionEvents {
    val SESSION_EVENT_ENCODER = JsonEncoder(Gson())

    class JsonEncoder(private val gson: Gson) {
        fun encode(value: Any): String = gson.toJson(value)
    }
}
