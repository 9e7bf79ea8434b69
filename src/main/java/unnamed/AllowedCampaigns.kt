package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which campaign kinds the offerwall may show; both are allowed when the keys are missing.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.AllowedCampaigns")
data class AllowedCampaigns(
    @SerialName("time") val time: Boolean = true,
    @SerialName("task") val task: Boolean = true,
)
