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

/**
 * Unselected buttons use the style's primary colour at half opacity with no border; once selected,
 * the caller's three colours replace them.
 */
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
    val colors = ButtonColors(
        background = if (!selected) Color(
            style.primaryColor()
        ).copy(alpha = 0.5f) else selectedBackground,
        border = if (!selected) Color.Transparent else selectedBorder,
        padding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    )
    val content = ButtonContentStyle(
        fontSize = 13,
        fontWeight = FontWeight.Bold,
        textColor = if (!selected) Color(style.primaryColor()) else selectedText,
        font = style.typeface(),
        icon = null
    )

    OrganiseIndexButton(
        colors = colors,
        content = content,
        modifier = Modifier.wrapContentSize(),
        onClick = onClick,
        text = text
    )
}

/**
 * Multi-select row: any number of values in selected can be active at once.
 */
@Composable
fun <T> FilterViewContainer(
    style: AppItemStyle,
    items: List<FilterOption<T>>,
    selected: List<T>,
    onSelect: (FilterOption<T>) -> Unit,
    onDeselect: ((FilterOption<T>) -> Unit)? = null,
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
                // Uses equals on the item values, so each value should appear at most once in
                // items.
                val isSelected = selected.contains(item.value)
                item.title.let {
                    // A locked item only gets a lock icon; taps still reach onSelect and
                    // onDeselect.
                    SelectButton(
                        style = style,
                        text = it,
                        selected = isSelected,
                        locked = item.locked,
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

/**
 * Single-select row: exactly the option whose kind equals selected is highlighted.
 */
@Composable
fun InboxFilterViewContainer(
    style: AppItemStyle,
    items: List<SelectOption>,
    selected: SelectOption.Kind,
    onSelect: (SelectOption) -> Unit,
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
                val isSelected = item.kind == selected
                InboxSelectButton(
                    style = style,
                    text = item.title,
                    selected = isSelected,
                    selectedText = style.selectedTextColor()
                        .let { Color(it) },
                    selectedBorder = if (item.kind == SelectOption.Kind.SecondChance) Color(
                        style.secondaryColor()
                    ) else Color(style.primaryColor()),
                    selectedBackground = if (item.kind == SelectOption.Kind.SecondChance) Color.Transparent else Color(
                        style.primaryColor()
                    ),
                    onClick = {
                        if (!isSelected) onSelect(item)
                    }
                )
            }
        }
    }

}

/**
 * Single-select row for ordering; no option is ever locked.
 */
@Composable
fun OrderViewContainer(
    style: AppItemStyle,
    items: List<OrderOption>,
    selected: OrderOption.Kind,
    onSelect: (OrderOption) -> Unit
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
                item.title.let {
                    SelectButton(
                        style = style,
                        text = it,
                        selected = item.kind == selected,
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

/**
 * Selected: opaque primary background, primary border and selectedTextColor text. Unselected: 50%
 * alpha background, no border, primary text.
 */
@Composable
fun SelectButton(
    style: AppItemStyle,
    text: String,
    selected: Boolean,
    locked: Boolean,
    onClick: () -> Unit
) {
    val colors = ButtonColors(
        background = Color(style.primaryColor()).copy(
            alpha = if (!selected) 0.5f else 1.0f
        ),
        border = if (!selected) Color.Transparent else Color(style.primaryColor()),
        padding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    )
    val content = ButtonContentStyle(
        fontSize = 13,
        fontWeight = FontWeight.Bold,
        textColor = Color(if (!selected) style.primaryColor() else style.selectedTextColor()),
        font = style.typeface(),
        icon = if (locked) painterResource(R.drawable.apt_lock_icon) else null
    )

    OrganiseIndexButton(
        colors = colors,
        content = content,
        modifier = Modifier.wrapContentSize(),
        onClick = onClick,
        text = text
    )
}
