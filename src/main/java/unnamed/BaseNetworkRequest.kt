/*
 * Sends JSON requests through a lazily created Volley queue and hands each outcome back as a
 * Result on the injected dispatcher. sendRequest merges freshly generated base properties into the
 * caller's body and serialises it once. It derives the x-Authorization header from that same
 * string, so the header and the sent bytes come from one value.
 */
package unnamed

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import okhttp3.internal.toImmutableMap
import kotlin.coroutines.CoroutineContext

/**
 * Base network request class that handles sending requests to the backend endpoints
 *
 * Handles base properties building and header generation with authorization strings.
 */
private typealias ResultSuccess = Result<String>

private typealias ResultCallback = (ResultSuccess) -> Unit

abstract class BaseNetworkRequest(
    private val context: Context,
    private val dispatcher: CoroutineContext,
    private val config: AppConfig,
    private val session: SessionViewModel
) {

    private val requestQueue by lazy { Volley.newRequestQueue(context) }

    val jsonSerializer by lazy { Json { ignoreUnknownKeys = true } }

    /**
     * Turns the base properties into top-level JSON fields. If serialisation fails, it logs and
     * returns an empty map, so the request goes out without them instead of failing.
     */
    private fun parseBaseProperties(base: BaseProperties): Map<String, JsonElement> {
        return runCatching {
            jsonSerializer
                .encodeToJsonElement(BaseProperties.serializer(), base)
                .jsonObject
                .toImmutableMap()
        }
            .onFailure { throwable ->
                Logger.error("track: base properties body parse failed: ${throwable.message}")
                throwable.printStackTrace()
            }
            .getOrNull() ?: emptyMap()
    }

    fun sendRequest(
        endpoint: String,
        httpMethod: Int,
        body: RequestData?,
        headers: Map<String, String>?,
        onResult: ResultCallback
    ) {
        val base = BasePropertiesFactory.generate(context, config, session)

        val parsedBody = runCatching {
            // Base properties are added after the caller's entries, so a key present in both takes
            // the base value. A null body skips this and leaves parsedBody null.
            val jsonValues = body?.toMutableMap()
            jsonValues?.run {
                putAll(parseBaseProperties(base))
                jsonSerializer.encodeToString(RequestData.serializer(), RequestData(this))
            }
        }
            .onFailure { throwable ->
                Logger.error("BaseNetworkRequest: body base parse failed ${throwable.message}")
                throwable.printStackTrace()
            }
            .getOrNull()

        // The header exists only when a body was serialised. Its value depends on the exact body
        // string plus a signature over the secret key joined with the project key.
        val secHeaders = parsedBody?.let {
            mapOf(
                "x-Authorization" to
                        AuthUtils.generateAuthorizationKey(
                            it + AuthUtils.generateSignature(
                                config.secretKey + base.projectKey
                            )
                        )
            )
        }

        val request = object : StringRequest(
            httpMethod,
            endpoint,
            { deliverResponse(onResult, it) },
            { deliverError(onResult, it) }
        ) {

            override fun getBody(): ByteArray {
                // A null body is sent as zero bytes.
                return parsedBody?.toByteArray() ?: ByteArray(0)
            }

            override fun getHeaders(): MutableMap<String, String> {
                val defaultHeaders = mapOf(
                    "Content-Type" to "application/json",
                    "Accept" to "application/json",
                ).toMutableMap()

                // Caller headers may replace the JSON defaults, and the authorization header goes
                // in last, so a caller cannot override it.
                headers?.let { defaultHeaders.putAll(it) }

                secHeaders?.let { defaultHeaders.putAll(it) }

                return defaultHeaders
            }
        }.apply {
            // DefaultRetryPolicy adds timeout times multiplier on each retry, so up to three
            // attempts wait 10 s, 20 s and 40 s.
            setRetryPolicy(DefaultRetryPolicy(10000, 2, 1f))
            setShouldRetryConnectionErrors(true)
            setShouldRetryServerErrors(true)
            setShouldCache(false)
        }

        requestQueue.add(request)
    }

    /**
     * Each delivery launches in a new scope on the injected dispatcher, so callbacks run there
     * rather than on Volley's delivery thread.
     */
    private fun deliverError(callback: ResultCallback, error: VolleyError) {
        CoroutineScope(dispatcher).launch {
            callback(Result.failure(error))
        }
    }

    private fun deliverResponse(callback: ResultCallback, response: String) {
        CoroutineScope(dispatcher).launch {
            callback(Result.success(response))
        }
    }
}
