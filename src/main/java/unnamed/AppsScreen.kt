/*
 * Renders the started campaigns as a padded column list. Each card gets a detail handler, a
 * tracking click handler that wraps it, and a Play action.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The Apps tab: the campaigns the user has started, one ActiveAppItemView each. The card and its
 * Detail button open the detail sheet (the card's click is tracked); Play starts the campaign
 * again.
 */
@Composable
internal fun AppsScreen(
    style: AppItemStyle,
    campaigns: List<Campaign>,
    onDetailSheetClicked: (Int) -> Unit,
    context: Context,
    analytics: TrackingViewModel,
) {
    // A new CampaignHandler is built on first composition or when onDetailSheetClicked changes.
    // Otherwise the remembered one is reused.
    val detailHandler = remember(onDetailSheetClicked) { CampaignHandler { id -> id?.let(onDetailSheetClicked) } }
    // Remembered on analytics and detailHandler, so a new detailHandler also yields a new wrapper
    // that forwards to it.
    val containerHandler = remember(analytics, detailHandler) { CampaignClickHandler(analytics, detailHandler) }
    // Padding is applied on three sides only, leaving no gap below the list.
    Column(modifier = Modifier.fillMaxSize().padding(start = 20.dp, top = 20.dp, end = 20.dp)) {
        // Each item's Play callback passes its campaign to playCampaign together with the screen's
        // context.
        CampaignLazyColumn(campaigns, content = { _, app ->
            ActiveAppItemView(style, app, detailHandler, containerHandler) { playCampaign(context, it) }
        })
    }
}
