package unnamed

import androidx.compose.runtime.Composable

/**
 * Lambda wrapper that renders a composable element.
 *
 * @property style Style data passed to the composable.
 * @property campaign Value passed to the composable.
 */
class OnBoardingBodyLambda(
    private val style: AppItemStyle,
    private val campaign: FontValue
) {
    @Composable
    operator fun invoke() {
        AppsNavView(style, campaign)
    }
}
