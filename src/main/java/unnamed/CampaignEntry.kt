/*
 * Serializable daily-reward state of one campaign, keyed by campaign_id; rewards falls back to an
 * empty list when the field is absent.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Daily rewards of one campaign. completedRewards is filled locally with the rewards that became
 * completed since the last stored state and is never serialized.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.CampaignEntry")
data class CampaignEntry(
    @SerialName("campaign_id") val campaignId: Int,
    @SerialName("rewards") val rewards: List<DailyRewardConfig> = emptyList(),
) {
    @Transient
    var completedRewards: List<DailyRewardConfig> = emptyList()
}
