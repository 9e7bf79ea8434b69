package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The tasks of one campaign that are complete after a sync, reported back to the backend.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.TaskConfig")
data class TaskConfig(
    @SerialName("campaign_id") val campaignId: Int,
    @SerialName("app_id") val appId: String,
    @SerialName("tasks") val configs: List<TaskRewardConfig>,
)

/**
 * The special tasks of one campaign that completed in the last sync.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.SpecialTaskConfig")
data class SpecialTaskConfig(
    @SerialName("campaign_id") val campaignId: Int,
    @SerialName("app_id") val appId: String,
    @SerialName("tasks") val configs: List<TaskRewardConfig>,
)
