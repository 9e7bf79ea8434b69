/*
 * Draws the offerwall's tab bar and writes the chosen tab into state that the caller observes.
 * Each entry gets an equal share of the width through weight(1f). An entry is marked selected when
 * its navItem equals the state's value, and it is coloured with the style's primary colour when
 * selected and the text colour otherwise. hasNotification turns on the entry's dot.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

/**
 * The offerwall's bottom bar: one entry per tab, in the given order. Tapping an entry selects its
 * tab; MainScreen switches the tab content when the selection changes.
 */
@Composable
fun BottomBar(
    style: AppItemStyle,
    items: List<BottomNavigationData>,
    selected: MutableState<NavItem>,
) {
    // The surface colour fills the whole 60dp strip, behind the evenly spaced entries.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            // The entries fill the bar's height, so the bar sets it.
            .height(60.dp)
            .background(Color(style.surfaceColor)),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Entries follow list order; an empty list leaves a bare 60dp bar.
        items.forEach { item ->
            BottomNavigationItem(
                selected = selected.value == item.navItem,
                activeColor = Color(style.primaryColor),
                selectedContentColor = Color(style.primaryColor),
                unselectedContentColor = Color(style.textColor),
                icon = item.icon,
                text = item.label,
                typeface = style.typeface,
                showDot = item.hasNotification,
                modifier = Modifier
                    .weight(1f)
                    .clickable { selected.value = item.navItem }
            )
        }
    }
}
