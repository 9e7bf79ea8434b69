/*
 * Keeps read statuses in preferences, keyed by the notification id as a string. merge applies them
 * to incoming notifications in place, and save writes them back.
 */
package unnamed

/**
 * Keeps the inbox's read statuses on the device, keyed by notification id, and applies them to the
 * notifications the backend sends.
 */
class InboxManager(private val statusPrefs: InboxNotificationStatusPrefs) {

    /** The notifications with their stored read status; a null list gives an empty inbox. */
    fun merge(notifications: List<AppNotification>?): List<AppNotification> =
        notifications.orEmpty().onEach { notification ->
            notification.hasRead = notification.hasRead ||
                statusPrefs.preferences.getBoolean(notification.id.toString(), false)
        }

    /** Stores the read status of each notification. */
    fun save(notifications: List<InboxNotification>) {
        // Both true and false are written, so saving an entry as unread clears a stored read mark.
        // merge keeps a notification read if either side says so: id 12 sent unread, with "12"
        // stored true, comes back read.
        notifications.forEach { statusPrefs.putValue(it.id.toString(), it.hasRead) }
    }
}

/** Stores the read statuses of the loaded inbox, so that the next merge keeps them. */
fun notifySync(owner: SyncController, notifications: List<InboxNotification>) {
    owner.inboxManager.save(notifications)
}
