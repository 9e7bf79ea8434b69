/*
 * Renders a collapsible bar for a list of campaigns. SecondChanceNotificationBar holds an expanded
 * flag. It draws a header row that toggles the flag and tracks expansion, then passes the flag to
 * SecondChanceDropDownView. The drop-down shows the first campaign's card whenever there is one.
 * When collapsed, it draws two narrowing strips under that card; when expanded, it lists the
 * remaining campaigns. SecondChanceItemView draws each card and forwards taps, so selection
 * reaches the caller only through onSelect.
 */
package unnamed

import com.melrolor.rewardscore.R

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Draws one campaign as a full-width rounded card, with the icon on the left, the title in the
 * middle and an hour-glass icon on the right. The whole row is the tap target, and indication is
 * null, so taps show no ripple.
 */
@Composable
internal fun SecondChanceItemView(
    style: AppItemStyle,
    campaign: Campaign,
    onClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .border(2.dp, Color(style.accentColor), RoundedCornerShape(16.dp))
                .background(Color(style.backgroundColor), RoundedCornerShape(16.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon takes a fixed 78dp of row width: 18dp padding on each side around a 42dp box.
        // The border sits outside the clip, so only the image is rounded off while its faint frame
        // keeps the same 12dp corners.
        AptAsyncImage(
            model = campaign.iconUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .padding(18.dp)
                    .size(42.dp)
                    .border(
                        BorderStroke(2.dp, Color(style.textColor).copy(alpha = 0.3f)),
                        RoundedCornerShape(12.dp),
                    ).clip(RoundedCornerShape(12.dp)),
        )

        // weight(1f) gives the title all the width left after the fixed-size icons. A long title
        // wraps to two lines and then ellipsizes instead of pushing the hour-glass off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = campaign.title,
                color = Color(style.textColor),
                fontSize = scaledFontSize(16),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style =
                    textStyleOf(
                        style.typeface,
                        FontWeight.Bold,
                    ),
            )
        }
        // Fixed 56dp slot (12dp padding on each side of 32dp), tinted with the text colour so it
        // matches the title.
        Icon(
            painter = painterResource(R.drawable.apt_icon_hour_glass),
            contentDescription = null,
            modifier = Modifier.padding(12.dp).size(32.dp),
            tint = Color(style.textColor),
        )
    }
}

/**
 * Holds the expanded state for the whole bar and decides when the drop-down opens and closes. The
 * flag starts false and is kept with remember, not rememberSaveable, so it lasts only as long as
 * this composition.
 */
@Composable
internal fun SecondChanceNotificationBar(
    style: AppItemStyle,
    campaigns: List<Campaign>,
    onSelect: (Campaign) -> Unit,
) {
    // With no campaigns nothing is drawn, so the drop-down below always receives at least one
    // campaign from here.
    if (campaigns.isEmpty()) return

    // Read from the composition local each time this function composes; used only for the
    // expansion event.
    val tracker = LocalTrackingViewModelProvider.current
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 32.dp),
    ) {
        Row(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // The event fires only on the change to expanded. For example, a tap from
                        // collapsed sets true and tracks, and a second tap sets false and sends
                        // nothing.
                        expanded = !expanded
                        if (expanded) {
                            tracker.track(
                                TrackEvent.SecondChanceBarExtended,
                                null,
                            )
                        }
                    },
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Title pill
            Box(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .background(Color(style.highlightColor), RoundedCornerShape(50)),
            ) {
                // Colours are inverted here: text in the background colour on a highlight-coloured
                // pill. RoundedCornerShape(50) is a percentage, which makes a capsule.
                Text(
                    text = localizedString(StringIds.apt_second_chance_title),
                    modifier = Modifier.padding(8.dp),
                    color = Color(style.backgroundColor),
                    fontSize = scaledFontSize(14),
                    textAlign = TextAlign.Start,
                    style =
                        textStyleOf(
                            style.typeface,
                            FontWeight.Bold,
                        ),
                )
            }
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The campaign count is passed as a Long to the localized string. For example,
                // three campaigns pass 3L.
                Text(
                    text =
                        localizedString(
                            StringIds.apt_second_chance_offer_count,
                            campaigns.size.toLong(),
                        ),
                    color = Color(style.accentColor),
                    fontSize = scaledFontSize(15),
                    textAlign = TextAlign.Start,
                    style =
                        textStyleOf(
                            style.typeface,
                        ),
                )

                // The chevron mirrors the flag: up while expanded, down while collapsed.
                Icon(
                    painter =
                        painterResource(
                            if (expanded) R.drawable.apt_chevron_up else R.drawable.apt_chevron_down,
                        ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                    tint = Color(style.accentColor),
                )
            }
        }

        // Keeps 12dp between the header row and the first card.
        Spacer(Modifier.height(12.dp))

        // onToggle can only set expanded to true, so tapping the first card opens the list but
        // never closes it; closing goes through the header. This path does not call the tracker,
        // so opening by card sends no SecondChanceBarExtended event.
        SecondChanceDropDownView(
            style = style,
            campaigns = campaigns,
            isExpanded = expanded,
            onToggle = { expanded = true },
            onSelect = onSelect,
        )
    }
}

/**
 * Lays out the first card, then either the collapsed hint strips or the expanded list, depending
 * on isExpanded. It owns no state, so the caller must flip isExpanded for onToggle to have any
 * effect.
 */
@Composable
internal fun SecondChanceDropDownView(
    style: AppItemStyle,
    campaigns: List<Campaign>,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    onSelect: (Campaign) -> Unit,
) {
    Column(
        modifier = Modifier,
    ) {
        // Both values are keyed on campaigns and are recomputed only when a different list is
        // passed. With a single campaign, drop(1) yields an empty list and the expanded section
        // adds nothing.
        val firstCampaign = remember(campaigns) { campaigns.firstOrNull() }
        val remainingCampaigns = remember(campaigns) { campaigns.drop(1) }
        if (firstCampaign != null) {
            SecondChanceItemView(
                style,
                firstCampaign,
                onClick = {
                    if (isExpanded) {
                        onSelect(firstCampaign)
                    } else {
                        onToggle()
                    }
                },
            )
        }
        // Collapsed: two narrowing strips hint at the hidden campaigns
        AnimatedVisibility(
            visible = !isExpanded,
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
            ) {
                // A 1dp gap separates each strip from the shape above it, so the strips read as
                // separate layers.
                Spacer(
                    Modifier.height(1.dp),
                )
                // Strips at 80% and then 60% of the width, rounded only at the bottom, look like
                // cards stacked behind the first one. They are drawn whenever the view is
                // collapsed, whatever the number of remaining campaigns.
                Box(
                    Modifier
                        .height(12.dp)
                        .fillMaxWidth(0.8f)
                        .align(Alignment.CenterHorizontally)
                        .background(
                            Color(style.textColor).copy(alpha = 0.2f),
                            RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
                        ),
                )
                Spacer(
                    Modifier.height(1.dp),
                )
                Box(
                    Modifier
                        .height(12.dp)
                        .fillMaxWidth(0.6f)
                        .align(Alignment.CenterHorizontally)
                        .background(
                            Color(style.textColor).copy(alpha = 0.2f),
                            RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
                        ),
                )
            }
        }

        AnimatedVisibility(
            visible = isExpanded,
        ) {
            // Only campaigns after the first are listed here, because the first card is drawn
            // above whatever the state. The 8dp top padding separates each card from the one
            // before it. The Column stacks them; AnimatedVisibility alone would lay them over one another.
            Column { remainingCampaigns.forEach { campaign ->
                Box(
                    modifier =
                        Modifier
                            .padding(top = 8.dp),
                ) {
                    // Cards in the expanded list skip the toggle logic and report their campaign
                    // straight to onSelect.
                    SecondChanceItemView(
                        style,
                        campaign,
                        onClick = { onSelect(campaign) },
                    )
                }
            } }
        }
    }
}
