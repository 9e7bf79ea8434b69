/*
 * Serializable reward record with a level, an optional total time and a mutable float point total.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.AdvertiserReward")
data class AdvertiserReward(
    val level: Int,
    @SerialName("total_time")
    val totalTime: Int?,
    @SerialName("total_points")
    var totalPoints: Float,
)
