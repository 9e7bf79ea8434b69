/*
 * Adds to BaseStorage a lazily built Json parser that ignores unknown keys, plus a fixed
 * localization name.
 */
package unnamed

import android.content.Context
import kotlinx.serialization.json.Json

class AppLocalizationContext(context: Context) : BaseStorage(context) {
    val json: Lazy<Json> = lazy { Json { ignoreUnknownKeys = true } }
    val localizationName: Lazy<String> =
        lazy { "apt-localization" }
}
