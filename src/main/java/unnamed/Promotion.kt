package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Promotion attached to the user info; shown in the promotion dialog of the offerwall.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.Promotion")
data class Promotion(
    @SerialName("title") val title: String = "",
    @SerialName("description") val description: String = "",
    @SerialName("cta_text") val ctaText: String = "",
    @SerialName("banner_image_url") val bannerImageUrl: String = "",
    @SerialName("percentage") val percentage: Float? = null,
    @SerialName("end_time") val endTime: Long? = null,
)
