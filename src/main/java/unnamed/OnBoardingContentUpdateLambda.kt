package unnamed

import androidx.compose.runtime.Composable

class OnBoardingContentUpdateLambda(
    val content: AppItemStyle,
    val state: InboxNotification
) {
    /**
     * Captures content and state so this composable can be passed around as an object.
     */
    @Composable
    operator fun invoke() {
        InboxNavView(content, state)
    }
}
