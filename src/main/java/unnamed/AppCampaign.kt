package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A campaign as the backend sends it and as it is cached locally. The mutable fields carry the
 * local reward state that the syncs fold in: flagged marks a cached campaign the backend no longer
 * sends; taskConfig/specialTaskConfig hold the tasks completed in the last sync; dailyConfig is the
 * last daily-reward response for this campaign.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.AppCampaign")
data class AppCampaign(
    @SerialName("campaign_id") val campaignId: Int,
    @SerialName("app_id") val appId: String,
    @SerialName("type") val type: CampaignType,
    @SerialName("pinned") val pinned: Boolean = false,
    @SerialName("flagged") var flagged: Boolean = false,
    @SerialName("task_configs") var taskConfigs: List<TaskRewardConfig> = emptyList(),
    @SerialName("special_task_configs") var specialTaskConfigs: List<TaskRewardConfig> = emptyList(),
    @SerialName("task_config") var taskConfig: TaskConfig? = null,
    @SerialName("special_task_config") var specialTaskConfig: SpecialTaskConfig? = null,
    @SerialName("reward") var rewardConfig: AdvertiserReward? = null,
    @SerialName("daily_configs") var dailyConfigs: List<DailyRewardConfig>? = null,
    @SerialName("daily_config") var dailyConfig: CampaignEntry? = null,
)
