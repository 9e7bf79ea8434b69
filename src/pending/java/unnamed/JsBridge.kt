package unnamed

import android.webkit.JavascriptInterface
import kotlinx.serialization.json.Json

class JsBridge(val source: BridgePayload) {
    val storageKey: String = "MobileInterface"
    val serializer: Z21 = BridgePayload.serializer()
    val json: ab0 by lazy { Json }

    /**
     * Callable from page JavaScript; serializes source through json on each call.
     */
    @JavascriptInterface
    fun getData(): String {
        return json.c(serializer, source)
    }
}
