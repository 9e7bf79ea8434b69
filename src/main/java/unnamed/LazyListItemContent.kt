/*
 * Composes one lazy-list row by taking the notification at index and showing it in the shared
 * style, with onClick bound to that notification.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyListItemContent(
    private val items: List<InboxNotification>,
    private val style: AppItemStyle,
    private val onClick: (InboxNotification) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the bounds of items throws.
        val item = items[index]
        InboxNotificationViews.InboxNotificationView(
            style = style,
            notification = item,
            onClick = ViewActionInvoker(onClick, item)
        )
    }
}
