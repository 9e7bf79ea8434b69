/*
 * Draws one offer as a locked card: a rounded, tinted card with an optional header image, the app
 * icon, the title, an optional subtitle and description, and the first reward's points. A
 * translucent overlay with a lock button is drawn on top of the card. The card reports its
 * measured size through onGloballyPositioned into a remembered state, and the overlay sizes itself
 * from that state. The overlay is therefore zero-sized on the first frame and covers the card once
 * the measurement triggers recomposition. The card and the button run the same click action.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

@Composable
fun OfferLockedItemView(
    style: AppItemStyle,
    item: FontValue,
    onClicked: () -> Unit
) {
    // Holds the measured size of the card so the lock overlay can cover it. It is remembered, so
    // a size measured earlier is not reset to the initial value on later passes.
    val contentSize = remember { mutableStateOf(IntSize.Zero) }
    // Time items take their reward from timeRewards, and all other types take it from
    // taskRewards. Only the first entry is used, and an empty list yields null.
    val reward = (if (item.type == GroupType.Time) item.timeRewards else item.taskRewards)
        .firstOrNull()
    // The three spacings are reused across the layout. largePadding is also the corner radius of
    // both the card and the overlay, so their corners line up.
    val largePadding = 16.dp
    val mediumPadding = 12.dp
    val widePadding = 24.dp

    // Outer box
    Box {
        // Card box. The interaction source is created once, so the click handling keeps one
        // source rather than a fresh one on each pass.
        val interactionSource = remember { MutableInteractionSource() }
        // The outer Box stacks its children from the top-start corner, so the overlay declared
        // after this card is drawn over it. Passing null as the indication means no press ripple
        // is drawn on the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(largePadding))
                .background(Color(style.textColor).copy(alpha = 0.1f))
                .clickable(interactionSource, null, onClick = onClicked)
                .onGloballyPositioned { contentSize.value = it.size }
        ) {
            // The header image, and the larger content offset that goes with it, appear only when
            // imageUrl is non-null.
            item.imageUrl?.let {
                // The image has a fixed height of 80 dp and is cropped to fill it. The column
                // below is offset by 54 dp, so it overlaps the image's lower 26 dp, and because it
                // is declared later it draws on top.
                AptAsyncImage(
                    it,
                    null,
                    Modifier
                        .fillMaxWidth()
                        .height(80.dp),
                    contentScale = ContentScale.Crop
                )
            }
            // Leave room for the header image when there is one
            val contentTop = if (item.imageUrl != null) 54.dp else 12.dp
            // Main column
            Column(
                modifier = Modifier
                    .padding(start = mediumPadding, top = contentTop, end = mediumPadding, bottom = mediumPadding)
                    .fillMaxWidth()
            ) {
                // Header row
                Row(modifier = Modifier.padding(mediumPadding).fillMaxWidth()) {
                    AppIconView(item.iconUrl, Color(style.textColor).copy(alpha = 0.3f))
                    // Details column
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = largePadding, top = if (item.imageUrl != null) largePadding else 0.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // The title wraps to at most two lines. The subtitle below is capped at
                        // one line, and the description has no line limit.
                        Text(
                            text = item.title,
                            color = Color(style.textColor),
                            fontSize = scaledFontSize(24),
                            style = textStyleOf(style.typeface, FontWeight.Bold),
                            maxLines = 2
                        )
                        // An empty subtitle is treated like a missing one. That way no blank text
                        // line is emitted and no 6-unit column spacing is spent on it.
                        item.subtitle?.ifEmpty { null }?.let {
                            Text(
                                text = it,
                                color = Color(style.textColor),
                                fontSize = scaledFontSize(13),
                                style = textStyleOf(style.typeface),
                                maxLines = 1
                            )
                        }
                        // Same rule as the subtitle: an empty description is dropped rather than
                        // shown as a blank line.
                        item.description?.ifEmpty { null }?.let {
                            Text(
                                text = it,
                                color = Color(style.textColor),
                                fontSize = scaledFontSize(11),
                                style = textStyleOf(style.typeface)
                            )
                        }
                    }
                }
                // Reward row
                Row(modifier = Modifier.padding(start = widePadding, bottom = mediumPadding)) {
                    // Both take weight 1, so the reward text column and the empty box split the
                    // row's width in equal parts.
                    Column(modifier = Modifier.weight(1.0f)) {
                        // With no reward the point text is formatted with an empty string, so the
                        // word "null" is never shown.
                        Text(
                            text = localizedString(StringIds.apt_locked_reward_point, reward?.points ?: ""),
                            color = Color(style.textColor),
                            fontSize = scaledFontSize(16),
                            style = textStyleOf(style.typeface, FontWeight.Bold)
                        )
                        Text(
                            text = localizedString(StringIds.apt_locked_reward_info),
                            color = Color(style.textColor),
                            fontSize = scaledFontSize(13),
                            style = textStyleOf(style.typeface)
                        )
                    }
                    // Empty weighted box filling the rest of the row
                    Box(modifier = Modifier.weight(1.0f))
                }
            }
        }
        // Translucent lock overlay covering the measured card size
        with(androidx.compose.ui.platform.LocalDensity.current) {
            // The measured pixel size is converted to dp with the current density, so the overlay
            // matches the card exactly. For example, 900 × 300 px at density 3 gives 300 × 100 dp.
            Box(
                modifier = Modifier
                    .size(contentSize.value.width.toDp(), contentSize.value.height.toDp())
                    .clip(RoundedCornerShape(largePadding))
                    .background(Color(style.overlayColor).copy(alpha = 0.8f))
            ) {
                // The button gets the same onClicked as the card. A tap on either one runs the
                // same action.
                AptButton(
                    AptButtonColors(Color(style.buttonColor)),
                    AptButtonContentStyle(14, Color(style.textColor), style.typeface, painter = painterResource(R.drawable.apt_lock_icon)),
                    Modifier
                        .wrapContentSize()
                        .align(Alignment.Center)
                        .padding(widePadding),
                    localizedString(StringIds.apt_button_play),
                    onClicked
                )
            }
        }
    }
}
