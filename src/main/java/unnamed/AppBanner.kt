package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Popup attached to an inbox notification ("popup" key), shown as a dialog over the offerwall.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.AppBanner")
data class AppBanner(
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("title") val title: String = "",
    @SerialName("message") val message: String = "",
    @SerialName("button_text") val buttonText: String = "",
)
