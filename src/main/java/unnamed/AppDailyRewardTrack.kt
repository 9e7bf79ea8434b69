/*
 * Serializable record pairing a campaign id with an optional daily time that defaults to null.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppDailyRewardTrack(
    @SerialName("campaign_id") val campaignId: Int,
    @SerialName("daily_time") val dailyTime: Long? = null
)
