package unnamed

import androidx.compose.runtime.Composable

/**
 * Lambda wrapper that composes the campaign view again with its captured arguments.
 *
 * @property content Style data passed to the composable.
 * @property state Value passed to the composable.
 */
class RecomposeUpdater(
    private val content: AppItemStyle,
    private val state: Campaign
) {
    @Composable
    operator fun invoke() {
        CampaignView(content, state)
    }
}
