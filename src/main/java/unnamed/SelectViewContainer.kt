/*
 * Draws horizontally scrollable rows of pill buttons for choosing campaign filters, inbox filters
 * and sort orders, all coloured from AppItemStyle. Each container loops over its options, works
 * out which are selected from the caller's current selection, and draws a SelectButton or an
 * InboxSelectButton. Both buttons turn the selected flag into AptButtonColors and
 * AptButtonContentStyle and then draw an AptButton. Clicks only go back through callbacks. The
 * containers keep no selection state, so the highlight changes only when the caller passes a new
 * `selected`.
 */
package unnamed

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

@Composable
fun InboxSelectButton(
    style: AppItemStyle,
    text: String,
    selected: Boolean,
    selectedText: Color,
    selectedBorder: Color,
    selectedBackground: Color,
    onClick: () -> Unit
) {
    // An unselected button uses the primary colour at half opacity with no border. A selected one
    // takes the background and border colours supplied by the caller.
    val colors = AptButtonColors(
        backgroundColor = if (!selected) Color(
            style.primaryColor
        ).copy(alpha = 0.5f) else selectedBackground,
        borderColor = if (!selected) Color.Transparent else selectedBorder,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    )
    val content = AptButtonContentStyle(
        textSize = 13,
        weight = FontWeight.Bold,
        color = if (!selected) Color(style.primaryColor) else selectedText,
        typeface = style.typeface,
        painter = null
    )

    AptButton(
        colors = colors,
        contentStyle = content,
        modifier = Modifier.wrapContentSize(),
        onClick = onClick,
        text = text
    )
}

@Composable
fun FilterViewContainer(
    style: AppItemStyle,
    items: List<FilterOption>,
    selected: List<FilterOption.Type>,
    onSelect: (FilterOption) -> Unit,
    onDeselect: ((FilterOption) -> Unit)? = null,
    alignment: Alignment = Alignment.Center
) {
    // The Box fills the width and scrolls horizontally. A row wider than the screen can be
    // scrolled, and a narrower row is placed by `alignment` inside the full width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(alignment),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            for (item in items) {
                // The selection is a list of types, so several options can be highlighted at once.
                // Any options that share a type are highlighted together.
                val isSelected = selected.contains(item.type)
                item.name.let {
                    // Tapping a selected option calls onDeselect, which defaults to null, and then
                    // nothing happens. A locked option still fires its callbacks; locking only
                    // adds the lock icon.
                    SelectButton(
                        style = style,
                        text = it,
                        selected = isSelected,
                        locked = item.disabled,
                        onClick = {
                            if (!isSelected) onSelect.invoke(item)
                            else onDeselect?.invoke(item)
                        }
                    )
                }

            }
        }
    }

}

@Composable
fun InboxFilterViewContainer(
    style: AppItemStyle,
    items: List<InboxFilterOption>,
    selected: InboxFilterType,
    onSelect: (InboxFilterOption) -> Unit,
    alignment: Alignment = Alignment.Center
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(alignment),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            for (item in items) {
                // Exactly one inbox type is selected. Tapping the option that is already selected
                // sends no callback.
                val isSelected = item.type == selected
                // A selected SecondChance option is drawn as an outline: a secondary-colour border
                // on a transparent background. Every other selected option is filled and bordered
                // with the primary colour.
                InboxSelectButton(
                    style = style,
                    text = item.name,
                    selected = isSelected,
                    selectedText = style.selectedTextColor
                        .let { Color(it) },
                    selectedBorder = if (item.type == InboxFilterType.SecondChance) Color(
                        style.secondaryColor
                    ) else Color(style.primaryColor),
                    selectedBackground = if (item.type == InboxFilterType.SecondChance) Color.Transparent else Color(
                        style.primaryColor
                    ),
                    onClick = {
                        if (!isSelected) onSelect(item)
                    }
                )
            }
        }
    }

}

@Composable
fun OrderViewContainer(
    style: AppItemStyle,
    items: List<SortOption>,
    selected: SortOption.Order,
    onSelect: (SortOption) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            for (item in items) {
                item.name.let {
                    // Sort options are never locked, and onSelect fires even when the tapped order
                    // is already selected.
                    SelectButton(
                        style = style,
                        text = it,
                        selected = item.order == selected,
                        locked = false,
                        onClick = {
                            onSelect.invoke(item)
                        }
                    )
                }

            }
        }
    }

}

@Composable
fun SelectButton(
    style: AppItemStyle,
    text: String,
    selected: Boolean,
    locked: Boolean,
    onClick: () -> Unit
) {
    // Selection raises the primary background from 0.5 to full opacity and adds a primary border.
    val colors = AptButtonColors(
        backgroundColor = Color(style.primaryColor).copy(
            alpha = if (!selected) 0.5f else 1.0f
        ),
        borderColor = if (!selected) Color.Transparent else Color(style.primaryColor),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    )
    // Selected text switches to selectedTextColor so that it stands out against the fully opaque
    // primary background. A locked option adds the lock drawable as the button's painter.
    val content = AptButtonContentStyle(
        textSize = 13,
        weight = FontWeight.Bold,
        color = Color(if (!selected) style.primaryColor else style.selectedTextColor),
        typeface = style.typeface,
        painter = if (locked) painterResource(R.drawable.apt_lock_icon) else null
    )

    AptButton(
        colors = colors,
        contentStyle = content,
        modifier = Modifier.wrapContentSize(),
        onClick = onClick,
        text = text
    )
}
