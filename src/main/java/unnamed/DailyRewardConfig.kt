/*
 * Decodes one daily reward entry. Only id is required; decoding fails without it, and every other
 * field falls back to zero, empty text or false.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key seconds maps to time and desc maps to description, so renaming these properties
 * leaves the wire format unchanged.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.DailyRewardConfig")
data class DailyRewardConfig(
    @SerialName("id") val id: String,
    @SerialName("level") val level: Int = 0,
    @SerialName("day") val day: Long = 0L,
    @SerialName("points") val points: Float = 0f,
    @SerialName("seconds") val time: Int = 0,
    @SerialName("currency") val currency: String = "",
    @SerialName("desc") val description: String = "",
    @SerialName("completed") val completed: Boolean = false,
)
