package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One task (or special task) of a campaign, keyed by the event the advertiser reports. The mutable
 * fields hold the local reward state that the sync folds in: completion, the multiplier stamped
 * when it completed, and the progress counted from event counts (lastCount is the count already
 * counted).
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.TaskRewardConfig")
data class TaskRewardConfig(
    @SerialName("id") val id: Int,
    @SerialName("event_name") val eventName: String,
    @SerialName("duration") val duration: Long? = null,
    @SerialName("base_multiplier") val baseMultiplier: Float = 1f,
    @SerialName("completed") var completed: Boolean = false,
    @SerialName("multiplier") var multiplierValue: Float? = null,
    @SerialName("last_count") var lastCount: Long? = null,
    @SerialName("previous_progress") var previousProgress: Float? = null,
    @SerialName("progress") var progress: Float? = null,
) {
    /** Completed, or, for a counted task, progress has reached the full base multiplier. */
    fun isComplete(): Boolean = completed || (duration != null && (progress ?: 0f) >= baseMultiplier)
}
