/*
 * The wire values are the lowercase names common, epic and legendary, not the Kotlin constant
 * names.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tier of a task reward group; each tier has its own colour and title in the offer views.
 */
@Serializable
enum class RewardTier {
    @SerialName("common") Common,
    @SerialName("epic") Epic,
    @SerialName("legendary") Legendary,
}
