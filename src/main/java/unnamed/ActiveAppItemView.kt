/*
 * Renders a rounded card for one Campaign in its active state, with all colors and the typeface
 * taken from an AppItemStyle. The card shows an icon, a title and an optional subtitle, then a
 * level progress bar. When the campaign has special rewards, it adds a special-rewards block with
 * a countdown and a second bar. Last comes a row with a detail button and a play button. The view
 * keeps no state of its own beyond the interaction source, and it reports each tap by passing the
 * same item back through one of three callbacks.
 */
package unnamed

import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun ActiveAppItemView(
    style: AppItemStyle,
    item: Campaign,
    onDetailClick: (Campaign) -> Unit,
    onContainerClick: (Campaign) -> Unit,
    onPlayButtonClick: (Campaign) -> Unit,
) {
    // Remembered so the same interaction source survives recomposition; together with indication =
    // null below, tapping the card area shows no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    // The clip comes before the background, so the fill is drawn inside the 16dp rounded corners,
    // and the whole clipped area is tappable.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color(style.backgroundColor))
            .clickable(interactionSource = interactionSource, indication = null) {
                onContainerClick.invoke(item)
            }
    ) {
        // This 12dp inset plus the header Row's own 12dp padding puts the icon 24dp from the card
        // edge, the progress column at 28dp, and the buttons at 12dp.
        Box(modifier = Modifier
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
            .fillMaxWidth()
        ){
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxWidth()
                ) {
                    // The icon is fixed at 42dp square and clipped to the same 16dp corner radius
                    // as the card.
                    AptAsyncImage(
                        item.iconUrl,
                        null,
                        Modifier
                            .size(42.dp)
                            .clip(RoundedCornerShape(16.dp)),
                    )
                    // fillMaxWidth here takes the width left after the icon, and the 6dp spacing
                    // separates the title from the subtitle when one is shown.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ){
                        // The title may wrap to two lines, while the subtitle below is held to
                        // one.
                        Text(
                            text = item.title,
                            color = Color(style.textColor),
                            fontSize = scaledFontSize(20),
                            style = textStyleOf(style.typeface, FontWeight.Bold),
                            textAlign = TextAlign.Start,
                            maxLines = 2,
                        )
                        // ifEmpty maps an empty string to null, so a subtitle that is null or
                        // empty skips the Text and leaves no blank spaced row under the title.
                        val subtitle = item.subtitle?.ifEmpty { null }
                        if (subtitle != null) {
                            Text(
                                text = subtitle,
                                color = Color(style.textColor),
                                fontSize = scaledFontSize(13),
                                style = textStyleOf(style.typeface),
                                textAlign = TextAlign.Start,
                                maxLines = 1,
                            )
                        }
                    }
                }
                Column(modifier = Modifier
                    .padding(horizontal = 16.dp)
                ){
                    // levelProgress() returns a pair read as the current level (first) and the
                    // maximum (second); it is called once for each argument.
                    LevelProgressBar(
                        style = style,
                        modifier = Modifier,
                        color = Color(style.accentColor),
                        level = item.levelProgress().first,
                        max = item.levelProgress().second,
                    )
                    // The special-rewards header and the second progress bar appear only when
                    // specialRewards has at least one entry; otherwise the column holds just the
                    // main bar.
                    if (item.specialRewards.isNotEmpty()) {
                        Column {
                            Row(
                                modifier = Modifier.padding(top = 2.dp),
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                            ) {
                                Text(
                                    text = localizedString(StringIds.apt_active_progress_title_special_active),
                                    color = Color(style.accentColor),
                                    fontSize = scaledFontSize(14),
                                    style = textStyleOf(style.typeface),
                                    textAlign = TextAlign.Start,
                                    maxLines = 1,
                                )
                                // A null remainingTime shows the inactive label instead of a
                                // countdown, and a non-null one is split into day, hour and minute
                                // components.
                                val remaining = item.remainingTime
                                if (remaining != null) {
                                    val components = splitDuration(remaining)
                                    val days = components.first.toLong()
                                    val hours = components.second.toLong()
                                    val minutes = components.third.toLong()
                                    // Only the largest non-zero unit is shown: components (2, 5,
                                    // 30) give the day string with 2, (0, 5, 30) the hour string
                                    // with 5, and (0, 0, 0) the minute string with 0.
                                    val text = when {
                                        days > 0L -> localizedString(StringIds.apt_countdown_short_day, days.toInt())
                                        hours > 0L -> localizedString(
                                            StringIds.apt_countdown_short_hour,
                                            hours.toInt()
                                        )
                                        else -> localizedString(
                                            StringIds.apt_countdown_short_minute,
                                            minutes.toInt(),
                                        )
                                    }
                                    Text(
                                        text = text,
                                        color = Color(style.textColor),
                                        fontSize = scaledFontSize(14),
                                        style = textStyleOf(style.typeface),
                                        textAlign = TextAlign.Start,
                                        maxLines = 1,
                                    )
                                } else {
                                    Text(
                                        text = localizedString(StringIds.apt_active_progress_title_special_inactive),
                                        color = Color(style.textColor),
                                        fontSize = scaledFontSize(14),
                                        style = textStyleOf(style.typeface),
                                        textAlign = TextAlign.Start,
                                        maxLines = 1,
                                    )
                                }
                            }
                            // The second bar uses specialLevelProgress() the same way, with first
                            // as the level and second as the max, drawn in the accent color.
                            LevelProgressBar(
                                style = style,
                                modifier = Modifier,
                                color = Color(style.accentColor),
                                level = item.specialLevelProgress().first,
                                max = item.specialLevelProgress().second,
                            )
                        }
                    }
                }
                // Both buttons use weight 1f, so they split the row width equally after the 10dp
                // gap.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    // The detail button is filled with the accent color, uses textColor for its
                    // content, and forwards the item to onDetailClick.
                    AptButton(
                        colors = AptButtonColors(backgroundColor = Color(style.accentColor)),
                        contentStyle = AptButtonContentStyle(14, Color(style.textColor), style.typeface),
                        modifier = Modifier
                            .wrapContentHeight()
                            .weight(1.0f),
                        text = localizedString(StringIds.apt_button_detail),
                        onClick = {
                            onDetailClick.invoke(item)
                        }
                    )
                    // The play button draws an accent border instead of a fill, uses
                    // buttonTextColor, and forwards the item to onPlayButtonClick.
                    AptButton(
                        colors = AptButtonColors(borderColor = Color(style.accentColor)),
                        contentStyle = AptButtonContentStyle(14, Color(style.buttonTextColor), style.typeface),
                        modifier = Modifier
                            .wrapContentHeight()
                            .weight(1.0f),
                        text = localizedString(StringIds.apt_button_play),
                        onClick = {
                            onPlayButtonClick.invoke(item)
                        }
                    )
                }
            }
        }
    }
}
