/*
 * Holds a decoded daily-reward reply whose campaigns list stays null when the key is absent.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name does not change the JSON keys.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.AppDailyRewardResponse")
data class AppDailyRewardResponse(
    @SerialName("campaigns") val campaigns: List<CampaignEntry>? = null,
)
