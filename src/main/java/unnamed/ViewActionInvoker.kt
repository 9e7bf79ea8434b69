/*
 * Binds a notification to its action and calls the action with it when invoked.
 */
package unnamed

class ViewActionInvoker(
    private val action: (InboxNotification) -> Unit,
    private val notification: InboxNotification
) : () -> Unit {
    override fun invoke() {
        action(notification)
    }
}
