/*
 * Serializable pairing of a campaign reward list with nullable user info, under the serial names
 * rewards and user_info.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.AppsRewardTrackData")
data class AppsRewardTrackData(
	@SerialName("rewards")
    val timeRewardItems: List<CampaignReward>,
	@SerialName("user_info")
	val userInfo: UserInfo?,
)
