package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rewards the backend reports as earned for one campaign, one entry per reached level.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.CampaignReward")
data class CampaignReward(
    @SerialName("campaign_id") val campaignId: Int,
    @SerialName("rewards") val rewards: List<AdvertiserReward> = emptyList(),
)
