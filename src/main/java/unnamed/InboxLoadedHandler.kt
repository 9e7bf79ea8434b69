/*
 * Handles a loaded notifications response by merging it in the inbox manager and storing the
 * merged list as the session's selection and unread state. It then copies each entry into an
 * InboxNotification for a background sync. The completion callback runs at once, without waiting
 * for that sync.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InboxLoadedHandler(
    private val controller: SyncController,
    private val onComplete: OnCompleteCallback,
) : (NotificationsResponse?) -> Unit {

    override fun invoke(response: NotificationsResponse?) {
        // A null response passes null notifications to merge.
        val notifications = controller.inboxManager.merge(response?.notifications)
        val localSelection = NotificationsResponse(notifications)
        controller.session().selection = localSelection
        controller.session().inboxState.value = controller.session().selection?.unreadFlag()
        val inboxNotifications = controller.session().selection?.notifications?.map {
            InboxNotification(
                id = it.id,
                campaignId = it.campaignId,
                appName = it.appName,
                description = it.description,
                hasRead = it.hasRead,
                iconUrl = it.iconUrl,
                timestamp = it.timestamp
            )
        }
        // Skips the sync when the merged list is null or empty.
        if (!inboxNotifications.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                notifySync(controller, inboxNotifications)
            }
        }
        // Proceed with the next block
        onComplete()
    }
}
