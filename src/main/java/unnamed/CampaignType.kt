/*
 * Campaign kinds decoded from the backend's lowercase strings, plus two aliases that other parts
 * of the app use.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kind of a campaign as the backend sends it: rewarded by play time, by completed tasks, or a
 * plain play campaign that is not filtered by reward state.
 */
@Serializable
enum class CampaignType {
    @SerialName("time") Time,
    @SerialName("task") Task,
    @SerialName("play") Play,
}

/** The offer views' name for a campaign's kind. */
typealias GroupType = CampaignType

/** The inbox's name for the kind of campaign a notification is about. */
typealias CampaignMode = CampaignType
