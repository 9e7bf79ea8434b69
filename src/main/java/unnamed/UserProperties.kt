/*
 * Serializable user identifiers and segment, mapped to snake_case keys through SerialName. Only
 * abSets may be null.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProperties(
    @SerialName("ad_id") val advertisingId: String,
    @SerialName("user_id") val userId: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("user_segment") val userSegment: String,
    @SerialName("ab_set") val abSets: Map<String, String>?
)
