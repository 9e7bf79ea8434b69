/*
 * Draws pill-shaped buttons in Compose. The first overload builds a box from AptButtonColors,
 * gives it a button role and click handling, and lays out caller content in a centred row. The
 * text overload passes its colors, modifier and click to the first one, so both share the same
 * shape and behaviour. It only supplies the row content: an optional icon and a single-line label,
 * both styled from AptButtonContentStyle.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun AptButton(
    colors: AptButtonColors,
    modifier: Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // RoundedCornerShape(50) means a 50 percent corner radius, so both ends are fully round at any
    // height. Background and border use the same shape so the border follows the fill.
    Box(
        modifier = modifier
            .background(colors.backgroundColor, RoundedCornerShape(50))
            .border(2.dp, colors.borderColor, RoundedCornerShape(50))
            .semantics { role = Role.Button }
            // No ripple: the click uses its own interaction source without indication
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
    ) {
        // Inner spacing comes from colors.contentPadding. The row is centred in the box and only
        // as wide as its content.
        Row(
            modifier = Modifier
                .padding(colors.contentPadding)
                .align(Alignment.Center)
                .wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

@Composable
fun AptButton(
    colors: AptButtonColors,
    contentStyle: AptButtonContentStyle,
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
) {
    AptButton(
        colors, modifier, onClick
    ) {
        // When the style has no painter, only the label is drawn.
        val iconDrawable = contentStyle.painter

        if (iconDrawable != null) {
            // The null contentDescription leaves the label text as the only thing accessibility
            // services read. The 10 dp end padding separates the icon from the text.
            Icon(
                iconDrawable,
                contentDescription = null,
                modifier = Modifier.padding(
                    end = 10.dp
                ),
                tint = contentStyle.color
            )
        }

        // The label keeps to one line. Size goes through scaledFontSize and style through
        // textStyleOf, both fed from contentStyle.
        Text(
            text = text,
            modifier = Modifier.wrapContentSize(
                Alignment.Center
            ),
            color = contentStyle.color,
            fontSize = scaledFontSize(contentStyle.textSize),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = textStyleOf(contentStyle.typeface, contentStyle.weight)
        )
    }
}
