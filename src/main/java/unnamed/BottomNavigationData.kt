package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

/** One bottom tab as the bar draws it; hasNotification shows the unread dot. */
data class BottomNavigationData(
    val navItem: NavItem,
    val label: String,
    val icon: ImageVector,
    val hasNotification: Boolean,
)
