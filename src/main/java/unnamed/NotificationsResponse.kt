/*
 * Decodes the inbox list. A missing notifications key stays null, and unreadFlag maps the list to
 * a ProfileSnapshot.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The inbox as the backend returns it; also the merged local inbox of the session.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.NotificationsResponse")
data class NotificationsResponse(
    @SerialName("notifications") val notifications: List<AppNotification>? = null,
) {
    /** The inbox state: all entries, with the popup of the newest unread notification that has one. */
    fun unreadFlag(): ProfileSnapshot = ProfileSnapshot(
        notifications = notifications?.map {
            // A null notifications list gives null for both fields. Among unread entries that have
            // a banner, a missing timestamp counts as 0, so it loses to any dated entry.
            InboxNotification(it.id, it.campaignId, it.appName, it.description, it.hasRead, it.iconUrl, it.timestamp, it.notificationType, it.campaignType)
        },
        banner = notifications?.filter { !it.hasRead && it.banner != null }?.maxByOrNull { it.timestamp ?: 0L }?.banner,
    )
}
