/*
 * Draws a level progress bar: a row above the bar with an icon and the current level, a linear
 * indicator, and a right-aligned row with the maximum. Measured widths of the column and the upper
 * label go into state, and a change in them recomputes labelOffset and recomposes. On the first
 * frame both widths are 0, so the label starts at offset 0 and moves once layout reports the
 * sizes.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.round

@Composable
fun LevelProgressBar(
    style: AppItemStyle,
    modifier: Modifier,
    color: Color,
    level: Float,
    max: Float,
) {
    // Both widths are in pixels and stay 0 until the first layout pass reports them.
    var labelWidth by remember { mutableStateOf(0) }
    var barWidth by remember { mutableStateOf(0) }
    // Division by zero gives infinity, or NaN for 0/0, and both become 0f. The ratio is not
    // clamped, so level 150 with max 100 gives 1.5, and labelOffset then keeps the label inside
    // the bar.
    val progress = remember(level, max) {
        (level / max)
            .takeIf { !it.isInfinite() && !it.isNaN() }
            ?: 0f
    }
    // Offset of the current level label, limited so that the label still fits inside the bar
    val labelOffset = remember(barWidth, labelWidth, progress) {
        // For example, barWidth 400 and progress 0.9 give 360. With a label 80 wide, 360 + 80 >
        // 400, so the offset becomes 320. A label wider than the bar gives 0, never a negative
        // offset.
        round(barWidth * progress)
            .toInt()
            .let { if (labelWidth + it > barWidth) (barWidth - labelWidth).coerceAtLeast(0) else it }
    }

    Column(modifier = modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .onSizeChanged { barWidth = it.width }
    ) {
        Row(
            modifier = Modifier
                .padding(start = with(LocalDensity.current) { labelOffset.toDp() }, top = 8.dp)
                .align(Alignment.Start)
                .onSizeChanged { labelWidth = it.width },
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageComposable(
                style = style,
                modifier = Modifier.size(10.dp),
                color = color
            )
            Text(
                text = formatFloat(level),
                color = Color(style.textColor),
                fontSize = scaledFontSize(14),
                maxLines = 1,
                style = textStyleOf(style.typeface)
            )
        }
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .fillMaxWidth()
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp)),
            color = color,
            trackColor = Color(style.textColor).copy(alpha = .24f)
        )
        // The maximum label always sits at the end of the bar, whatever the progress.
        Row(
            modifier = Modifier
                .align(Alignment.End)
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageComposable(
                style,
                Modifier.size(10.dp),
                color
            )
            Text(
                text = formatFloat(max),
                modifier = Modifier,
                color = Color(style.textColor),
                fontSize = scaledFontSize(14),
                maxLines = 1,
                style = textStyleOf(style.typeface)
            )
        }
    }
}
