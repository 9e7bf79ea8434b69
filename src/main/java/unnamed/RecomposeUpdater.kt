package unnamed

import androidx.compose.runtime.Composable

/**
 * Lambda wrapper that composes the campaign view again with its captured arguments.
 *
 * @property style Style data passed to the composable.
 * @property campaign Value passed to the composable.
 */
class RecomposeUpdater(
    private val style: AppItemStyle,
    private val campaign: FontValue
) {
    @Composable
    operator fun invoke() {
        CampaignView(style, campaign)
    }
}
