/*
 * Exposes the given data to WebView JavaScript, which calls getData to receive it JSON-encoded
 * with the default Json configuration.
 */
package unnamed

import android.webkit.JavascriptInterface
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class JsBridge(val source: JsBridgeData) {
    val interfaceName: String = "MobileInterface"
    val serializer: KSerializer<JsBridgeData> = JsBridgeData.serializer()
    val json: Json by lazy { Json }

    @JavascriptInterface
    fun getData(): String {
        return json.encodeToString(serializer, source)
    }
}
