/*
 * App settings decoded with kotlinx.serialization under snake_case keys; every field has a
 * default, so input missing any of these keys still decodes.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes the type name in the descriptor, whatever this class's package.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.AppSettings")
data class AppSettings(
    @SerialName("allowed_campaigns") val allowedCampaigns: AllowedCampaigns = AllowedCampaigns(),
    @SerialName("on_boarding_enabled") val onBoardingEnabled: Boolean = true,
    @SerialName("consent_enabled") val consentEnabled: Boolean = true,
    @SerialName("round_type") val roundType: RoundType = RoundType.Ceil,
)
