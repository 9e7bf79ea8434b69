/*
 * Binds one notification's data so the button needs no arguments; invoking it runs onClick with
 * that data and then onClose.
 */
package unnamed

/** The notification dialog's button: hands the notification to onClick, then closes the dialog. */
class NotificationClick(
    private val onClick: (NotificationData) -> Unit,
    private val data: NotificationData,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(data)
        onClose()
    }
}
