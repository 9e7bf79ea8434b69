package unnamed

import androidx.compose.runtime.Composable

/**
 * Lambda wrapper that renders a composable element.
 *
 * @property content Style data passed to the composable.
 * @property state Value passed to the composable.
 */
class OnBoardingBodyLambda(
    private val content: AppItemStyle,
    private val state: Campaign
) {
    @Composable
    operator fun invoke() {
        AppsNavView(content, state)
    }
}
