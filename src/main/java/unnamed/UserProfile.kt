package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The offerwall data of the user as loaded from the backend and cached: the campaigns and the
 * app settings.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.UserProfile")
data class UserProfile(
    @SerialName("campaigns") val allowedCampaigns: List<AppCampaign>? = null,
    @SerialName("settings") val settings: AppSettings? = null,
    @SerialName("style") val style: StyleResponse? = null,
    @SerialName("localization_url") val localizationUrl: String? = null,
)
