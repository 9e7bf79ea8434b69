/*
 * Logs each event, then, when a client is set, posts the event name and its optional encoded
 * properties as one body and passes on the result.
 */
package unnamed

import com.android.volley.Request
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Sends the SDK's analytics events to the backend (POST {baseUrl}/v1/track). Without a client
 * (before the SDK is set up) events are only logged.
 */
class TrackingRepository(
    private val client: BaseNetworkRequest? = null,
    private val baseUrl: String = "",
) {
    fun track(event: TrackEvent, properties: TrackProperties?, onResult: ((Result<String>) -> Unit)?) {
        Logger.log("track: ${event.name} $properties")
        // Without a client the call ends here, and onResult is never invoked.
        val client = client ?: return
        val fields = buildMap {
            put("event", JsonPrimitive(event.name))
            // Properties go in as a nested JSON object; null properties leave the key out.
            properties?.let { put("properties", Json.encodeToJsonElement(TrackProperties.serializer(), it).jsonObject) }
        }
        client.sendRequest("$baseUrl/v1/track", Request.Method.POST, RequestData(fields), null) { result ->
            result.onFailure { Logger.error("track: ${event.name} failed: ${it.message}") }
            onResult?.invoke(result)
        }
    }
}
