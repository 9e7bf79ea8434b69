/*
 * Composables for one offer card. OfferAppItemView lays out an optional banner, a title, subtitle
 * and icon, a countdown, a description, a multiplier badge and two buttons inside ShadowBox.
 * ShadowBox draws the rounded card and an optional glow. SpecialTimeIndicatorView renders the
 * countdown pill from a remaining time split into days, hours and minutes. The whole card and each
 * button are clickable, and every click callback receives the item. Colors, font sizes and the
 * typeface all come from one AppItemStyle.
 */
package unnamed

import com.melrolor.rewardscore.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * The tinted pill uses the primary color at 10 percent alpha, while the icon segment uses it fully
 * opaque.
 */
@Composable
fun SpecialTimeIndicatorView(
    style: AppItemStyle,
    remainingTime: Long
) {
    // The three units come from splitDuration, and each is converted with toInt for the string
    // resources below.
    val (days, hours, minutes) = splitDuration(remainingTime)

    // Padding comes before background, so the 12dp acts as an outer margin. RoundedCornerShape(50)
    // means 50 percent corners, which gives a full pill at any height.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .background(Color(style.primaryColor).copy(alpha = 0.1f), RoundedCornerShape(50)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Rounding only the start corners at 50 percent makes this segment match the left end of
        // the pill-shaped row around it.
        Box(
            modifier = Modifier.background(
                Color(style.primaryColor),
                RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50)
            )
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it. The 8dp padding around the 14dp icon gives a 30dp square segment.
            Image(
                painter = painterResource(R.drawable.apt_icon_emoji_money),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(14.dp)
            )
        }

        // The weight gives the title and the countdown all the width left after the icon segment.
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 2.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // With maxLines 1 and the default overflow, which is Clip, a long title is cut off
            // rather than ending in an ellipsis.
            Text(
                text = stringResource(R.string.apt_active_progress_title_special_active),
                color = Color(style.primaryColor),
                fontSize = scaledFontSize(14),
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = textStyleOf(style.typeface)
            )

            // Only the largest non-zero unit is shown
            val labelText = when {
                // Example: 2 days and 5 hours shows only the day label with 2; the hours are
                // dropped, not rounded into days.
                days > 0L -> stringResource(R.string.apt_countdown_short_day, days.toInt())
                // This branch is reached only when days is zero. If hours is also zero, the minute
                // label is used, even for zero minutes.
                hours > 0L -> stringResource(R.string.apt_countdown_short_hour, hours.toInt())
                else -> stringResource(R.string.apt_countdown_short_minute, minutes.toInt())
            }

            // The countdown is sized 13 against the title's 14 and drawn in textColor rather than
            // primaryColor.
            Text(
                text = labelText,
                color = Color(style.textColor),
                fontSize = scaledFontSize(13),
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = textStyleOf(style.typeface)
            )
        }
    }
}

/**
 * Wraps content in a clickable card with rounded corners. When highlighted, a glow is drawn behind
 * the card and a half-transparent border is added. The card fills the width of the outer Box.
 */
@Composable
fun ShadowBox(
    style: AppItemStyle,
    modifier: Modifier = Modifier,
    highlighted: Boolean,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Stays at zero until the card below is first measured, so on the first frame the glow has
    // zero height.
    var cardSize by remember { mutableStateOf(IntSize.Zero) }
    // With indication set to null, a press shows no ripple; the whole card, glow included, takes
    // the click.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier comes before clickable, so any padding it adds shrinks the clickable
    // area to the inside of that padding.
    Box(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    ) {
        // Declared before the card so it is drawn underneath it. Its height copies the card's last
        // measured height, and the 10dp upward offset moves the shadow toward the top edge.
        if (highlighted) {
            // Glow behind the card, sized from the card's measured height
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(pxToDp(cardSize.height))
                    .offset(x = 0.dp, y = (-10).dp)
                    .shadow(
                        elevation = 20.dp,
                        shape = RoundedCornerShape(16.dp),
                        ambientColor = Color(style.primaryColor),
                        spotColor = Color(style.primaryColor)
                    )
                    .align(Alignment.Center)
            )
        }

        // The clip comes before the background, so the background fills only the 16dp rounded
        // shape.
        val cardModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))

        // Writing cardSize from onSizeChanged triggers a recomposition, so the glow lags the card
        // by one frame whenever the card's height changes.
        Box(
            modifier = (
                if (highlighted) {
                    // The border is drawn inside the clipped 16dp shape with the same radius, in
                    // the primary color at half alpha.
                    cardModifier.border(
                        0.5.dp,
                        Color(style.primaryColor).copy(alpha = 0.5f),
                        RoundedCornerShape(16.dp)
                    )
                } else {
                    // An unhighlighted card keeps the same clip and size rules, only without the
                    // border.
                    cardModifier
                }
                )
                .background(Color(style.backgroundColor))
                .onSizeChanged { cardSize = it }
        ) {
            // content runs in the inner Box's BoxScope, which is why OfferAppItemView can call
            // align on its children.
            content()
        }
    }
}

/**
 * item drives every field shown. The card body, the first button and the second button each call a
 * different callback with this same item.
 */
@Composable
fun OfferAppItemView(
    style: AppItemStyle,
    item: FontValue,
    extraMultiplier: Float? = null,
    onContainerClick: (FontValue) -> Unit,
    onDetailClick: (FontValue) -> Unit,
    onPlayClick: (FontValue) -> Unit
) {
    // The glow and border appear only when an extra multiplier is given.
    ShadowBox(
        style = style,
        modifier = Modifier.fillMaxWidth(),
        highlighted = extraMultiplier != null,
        onClick = { onContainerClick(item) }
    ) {
        // A null bannerUrl removes the image and also switches the top padding below from 54dp to
        // 12dp, so the two checks must stay in step.
        item.bannerUrl?.let {
            // The banner is aligned to the top center of the card at a fixed 80dp height; Crop
            // fills that strip and cuts off what does not fit.
            AptAsyncImage(
                it,
                null,
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .height(80.dp),
                contentScale = ContentScale.Crop
            )
        }

        // The 80dp banner is drawn first, so this content sits on top of it. With a banner, the
        // 54dp top padding makes the content overlap the banner's lower 26dp.
        Box(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = if (item.bannerUrl != null) 54.dp else 12.dp,
                    end = 12.dp,
                    bottom = 12.dp
                )
                .fillMaxWidth()
        ) {
            // Children are 16dp apart. Elements absent for this item add no gap, since spacedBy
            // only spaces children that are emitted.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // This 12dp adds to the outer Box's 12dp, so the title and icon sit 24dp from the
                // card's sides, like the description and the countdown; the badge and the buttons
                // sit at 12dp.
                Row(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth()
                ) {
                    // The extra 16dp applies only to the text column. With a banner, the title
                    // starts at 54 + 12 + 16 = 82dp, just below the banner. The icon starts at 54
                    // + 12 = 66dp, so it overlaps the banner by 14dp.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = if (item.bannerUrl != null) 16.dp else 0.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // The title takes two lines and then an ellipsis; at scaled size 24 and
                        // bold, it is the largest text on the card.
                        Text(
                            text = item.title,
                            color = Color(style.textColor),
                            fontSize = scaledFontSize(24),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = textStyleOf(style.typeface, FontWeight.Bold)
                        )

                        // Null and empty subtitles both leave out the line, so no blank row is
                        // added to the 6dp spacing.
                        item.subtitle
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                // With maxLines 1 and the default overflow, the subtitle is cut
                                // off rather than ellipsized.
                                Text(
                                    text = it,
                                    color = Color(style.textColor),
                                    fontSize = scaledFontSize(13),
                                    textAlign = TextAlign.Start,
                                    maxLines = 1,
                                    style = textStyleOf(style.typeface)
                                )
                            }
                    }

                    // A fixed 16dp gap. Because the text column has weight 1f, the icon keeps its
                    // own width and the title shrinks instead.
                    Spacer(modifier = Modifier.width(16.dp))

                    AppIconView(item.iconUrl, Color(style.textColor).copy(alpha = 0.3f))
                }

                // The countdown is shown only when there are special rewards
                item.remainingTime
                    ?.takeIf { item.specialRewards.isNotEmpty() }
                    ?.let { SpecialTimeIndicatorView(style, it.toLong()) }

                // Like the subtitle, an empty description is treated the same as a missing one.
                item.description
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        // Its own 12dp side padding is what gives the description its 24dp inset.
                        Text(
                            text = it,
                            modifier = Modifier.padding(horizontal = 12.dp),
                            color = Color(style.textColor),
                            fontSize = scaledFontSize(11),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = textStyleOf(style.typeface)
                        )
                    }

                // The badge shows the promotion's extra multiplier, when there is one.
                extraMultiplier?.let {
                // The badge is clipped to a pill by RoundedCornerShape(50), and it sits at the
                // content's 12dp inset with no extra padding.
                GoldMultiplierIcon(
                    style,
                    Modifier.clip(RoundedCornerShape(50)),
                    it
                )
                }

                // CenterVertically keeps the two buttons aligned if one wraps taller than the
                // other.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both buttons have weight 1f, so they split the row's width equally around
                    // the 10dp gap.
                    AptButton(
                        AptButtonColors(borderColor = Color(style.primaryColor)),
                        AptButtonContentStyle(14, Color(style.textColor), style.typeface),
                        Modifier
                            .wrapContentHeight()
                            .weight(1f),
                        stringResource(R.string.apt_button_detail),
                        { onDetailClick(item) }
                    )

                    // This button is filled with the primary color and labeled in buttonTextColor,
                    // unlike the first button, which has only a primary-colored border and uses
                    // textColor.
                    AptButton(
                        AptButtonColors(backgroundColor = Color(style.primaryColor)),
                        AptButtonContentStyle(14, Color(style.buttonTextColor), style.typeface),
                        Modifier
                            .wrapContentHeight()
                            .weight(1f),
                        stringResource(R.string.apt_button_play),
                        { onPlayClick(item) }
                    )
                }
            }
        }
    }
}
