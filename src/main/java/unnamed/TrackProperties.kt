package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties of a tracked SDK event; only the ones that apply to the event are set.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.TrackProperties")
data class TrackProperties(
    @SerialName("campaign_ids") val campaignIds: List<Int>? = null,
    @SerialName("event_id") val eventId: Int? = null,
    @SerialName("error_message") val errorMessage: String? = null,
    @SerialName("main_category") val mainCategory: List<String>? = null,
    @SerialName("sub_category") val subCategory: String? = null,
    @SerialName("sort_category") val sortCategory: String? = null,
    @SerialName("section_index") val sectionIndex: Int? = null,
    @SerialName("index") val index: Int? = null,
)
