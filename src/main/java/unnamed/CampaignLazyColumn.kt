/*
 * Lays out campaigns in one LazyColumn between a header row and a footer row, and reports which
 * campaigns are on screen by mapping the visible row indexes back to the items list.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The offer lists: a header, one item per campaign and a footer in one lazy column. Each item's
 * body goes through CampaignLazyColumnContent with its own item scope. The campaigns on screen are
 * passed to onVisibleItems each time they change.
 */
@Composable
fun CampaignLazyColumn(
    items: List<Campaign>,
    header: @Composable () -> Unit = {},
    content: @Composable (Int, Campaign) -> Unit,
    footer: @Composable () -> Unit = {},
    onVisibleItems: (List<Campaign>) -> Unit = {},
) {
    val state = rememberLazyListState()
    // Keyed on items, so a new list restarts the collection against that list. The footer row's
    // index is items.size + 1, which getOrNull maps to null and drops. With rows 0 to 3 visible,
    // campaigns 0, 1 and 2 are reported. distinctUntilChanged skips repeated lists. An empty
    // result, such as only the header or footer on screen, is not reported.
    LaunchedEffect(state, items) {
        // Index 0 is the header, so item i of the list is row i + 1.
        snapshotFlow { state.layoutInfo.visibleItemsInfo.mapNotNull { items.getOrNull(it.index - 1) } }
            .distinctUntilChanged()
            .collect { if (it.isNotEmpty()) onVisibleItems(it) }
    }
    // The 12 dp spacing also separates the header and footer rows from the campaign rows.
    LazyColumn(
        state = state,
        contentPadding = PaddingValues(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item { header() }
        // CampaignLazyColumnContent builds each item's body, which is then applied to this item's
        // LazyItemScope.
        itemsIndexed(items) { index, campaign ->
            CampaignLazyColumnContent { content(index, campaign) }(this)
        }
        // Column stacks whatever the footer emits vertically inside the single footer row.
        item { Column { footer() } }
    }
}
