package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Package names of the apps the user may be rewarded for, as the backend returns them.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.RewardAppIds")
data class RewardAppIds(
    @SerialName("ids") val ids: List<String> = emptyList(),
)
