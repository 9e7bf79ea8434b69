/*
 * The wire values are the lowercase names ceil and floor, not the Kotlin constant names.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How fractional reward points are rounded for display ("round_type" in the app settings).
 */
@Serializable
enum class RoundType {
    @SerialName("ceil") Ceil,
    @SerialName("floor") Floor,
}
