/*
 * Decodes a campaign's task events. The campaign id is required, while the event name and progress
 * lists may be missing and then stay null.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nested progress entries use their own serial name. Each one pairs an event name with a count,
 * and a missing count decodes as zero.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.CampaignTaskEvents")
data class CampaignTaskEvents(
    @SerialName("campaign_id")
    val campaignId: Int,
    @SerialName("event_names")
    val eventNames: List<String>? = null,
    @SerialName("event_progress")
    val eventProgress: List<TaskProgress>? = null,
) {

    /**
     * A missing count decodes as 0.
     */
    @Serializable
    @SerialName("com.appsamurai.appsprize.data.entity.CampaignTaskEvents.TaskProgress")
    data class TaskProgress(
        @SerialName("event_name")
        val eventName: String,
        @SerialName("count")
        val count: Long = 0L,
    )
}
