package unnamed

/**
 * An inbox entry as the inbox screen shows it; timestamp is when the notification was created,
 * type its notification type and campaignMode the kind of campaign it is about.
 */
data class InboxNotification(
    val id: Int,
    val campaignId: Int,
    val appName: String,
    val description: String,
    val hasRead: Boolean,
    val iconUrl: String?,
    val timestamp: Long?,
    val type: NotificationType? = null,
    val campaignMode: CampaignType? = null,
)

/** The inbox's name for a notification's type. */
typealias InboxNotificationType = NotificationType
