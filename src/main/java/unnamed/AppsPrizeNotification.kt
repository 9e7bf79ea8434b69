/*
 * Value record of a prize notification with read state, optional icon and timestamp.
 */
package unnamed

data class AppsPrizeNotification(
    val id: Int,
    val campaignId: Int,
    val appName: String,
    val description: String,
    val hasRead: Boolean,
    val iconUrl: String?,
    val timestamp: Long?
)
