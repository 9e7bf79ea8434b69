/*
 * Draws reward-level rows with Compose: LevelProgressView stacks a description over a progress
 * bar, and LevelView lays out one level as countdown, description, status icon and points. Both
 * sit on a 4dp rounded background tinted with the text color at 5% alpha. In LevelView one alpha
 * value, derived from activity and completion, dims the countdown, description and points. Both
 * status icons keep the full color. An explicit color overrides the style accent color everywhere
 * it is used.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.util.concurrent.TimeUnit

@Composable
internal fun LevelProgressView(
    style: AppItemStyle,
    rewardConfig: RewardConfig,
    progress: LevelProgress,
    color: Color
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = Color(style.textColor).copy(alpha = 0.05f),
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        // A null description is drawn as empty text rather than leaving the Text out.
        val description = rewardConfig.description.orEmpty()

        Text(
            text = description,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp)
                .fillMaxWidth(),
            color = Color(style.textColor),
            fontSize = scaledFontSize(14),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyleOf(style.typeface, FontWeight.Bold)
        )
        // The bar gets the same 16dp side and 8dp top padding as the text above, so the two line
        // up. It is filled from progress.current against progress.max in the given color.
        LevelProgressBar(
            style = style,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
            color = color,
            max = progress.max,
            level = progress.current
        )
    }
}

/**
 * One reward level row with an optional countdown, the description, a status icon and the points.
 * color, when given, replaces the accent color throughout the row.
 */
@Composable
internal fun LevelView(
    style: AppItemStyle,
    rewardConfig: RewardConfig,
    isActive: Boolean,
    color: Color? = null
) {
    // Inactive or already completed levels are shown dimmed
    val alpha = remember(isActive, rewardConfig.isCompleted) {
        if (isActive && !rewardConfig.isCompleted) 1f else 0.3f
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = Color(style.textColor).copy(alpha = 0.05f),
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The countdown is drawn only when endTimestamp is non-null; the value is converted
            // with toLong and passed to rememberRemainingTime together with 60000L.
            rewardConfig.endTimestamp?.toLong()?.let { timestamp ->
                val time = rememberRemainingTime(timestamp, 60000L)
                // Without an explicit color the countdown uses the style accent color, dimmed by
                // the row alpha.
                RemainingTime(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .wrapContentSize(),
                    style = style,
                    color = (color ?: Color(style.accentColor)).copy(
                        alpha = alpha
                    ),
                    time = time.value
                )
            }
            // When description is null, the text falls back to the localized level status string,
            // fed with rewardConfig.second converted to whole minutes. For example, 150 seconds
            // gives 2 because toMinutes truncates, and a null second gives 0. weight(1f) lets it
            // fill the space left between the countdown and the trailing group, and completed
            // levels are struck through.
            Text(
                text = rewardConfig.description ?: localizedString(
                    StringIds.apt_level_status_time,
                    TimeUnit.SECONDS.toMinutes(rewardConfig.second ?: 0L)
                ),
                modifier = Modifier.weight(1f),
                color = Color(style.textColor).copy(alpha = alpha),
                fontSize = scaledFontSize(14),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyleOf(style.typeface, FontWeight.Medium).copy(
                    textDecoration = if (rewardConfig.isCompleted) TextDecoration.LineThrough else TextDecoration.None
                )
            )
            Row(
                modifier = Modifier.wrapContentWidth()
            ) {
                // Completed levels show CompletedIcon with false as its last argument. Others show
                // LevelStatusIcon, which is told whether the level is active. Neither icon
                // receives the row alpha.
                if (rewardConfig.isCompleted) {
                    CompletedIcon(
                        Modifier
                            .padding(horizontal = 8.dp)
                            .size(20.dp),
                        color ?: Color(style.accentColor),
                        false
                    )
                } else {
                    LevelStatusIcon(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(20.dp),
                        style = style,
                        color = color
                            ?: Color(style.accentColor),
                        isActive = isActive
                    )
                }
                // Points go through formatFloat and use the dimmed accent or override color.
                // wrapContentWidth keeps them at their natural width at the row's end.
                Text(
                    text = formatFloat(rewardConfig.points),
                    color = (color
                        ?: Color(style.accentColor)).copy(alpha = alpha),
                    modifier = Modifier
                        .wrapContentWidth(),
                    fontSize = scaledFontSize(14),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = textStyleOf(style.typeface, FontWeight.Bold)
                )
            }
        }
    }
}
