package unnamed

import androidx.compose.runtime.Composable

class OnBoardingContentUpdateLambda(
    val style: AppItemStyle,
    val notification: InboxNotification
) {
    /**
     * Captures style and notification so this composable can be passed around as an object.
     */
    @Composable
    operator fun invoke() {
        InboxNavView(style, notification)
    }
}
