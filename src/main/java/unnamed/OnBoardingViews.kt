/*
 * Runs a four-screen onboarding walkthrough in Compose, each screen showing a sample of a real UI
 * piece on black with arrows and captions pointing at it. OnBoardingContent gets the current step
 * from ComponentSwitcher and maps steps 0 to 3 to OfferNavView, CampaignView, AppsNavView and
 * InboxNavView, each wrapped in fadeAnimation. Any other step calls onEnd. Each screen passes
 * no-op callbacks to the sample widgets, so taps on them do nothing. All screens take their
 * colours and font from the same AppItemStyle: textColor for captions and borders, accentColor for
 * arrows, typeface for caption text.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

/**
 * Hosts the walkthrough and reports progress: onStepChanged gets each step index as it is shown,
 * and onEnd fires once the step index leaves the range 0 to 3.
 */
@Composable
internal fun OnBoardingContent(
    style: AppItemStyle,
    sampleCampaign: Campaign,
    sampleNotification: InboxNotification,
    onStepChanged: (Int) -> Unit,
    onEnd: () -> Unit,
) {
    // ComponentSwitcher gets the text colour and the count 4, and calls this lambda with the
    // current step index.
    ComponentSwitcher(Color(style.textColor), 4) { step ->
        val stepState = remember { mutableStateOf(initialStepState()) }

        // Keyed on step, so it reruns whenever the index changes. The remember above has no key,
        // so stepState survives step changes at this call site and is reset here. The reset runs
        // after composition, so the first frame of a new step still reads the old value.
        LaunchedEffect(step) {
            stepState.value = initialStepState()
            onStepChanged(step)
        }

        // Example: step 2 renders AppsNavView with the sample campaign, while step 4 (or any
        // negative step) falls to else and ends onboarding.
        when (step) {
            0 -> {
                fadeAnimation {
                    OfferNavView(style)
                }
            }

            1 -> {
                fadeAnimation {
                    CampaignView(style, sampleCampaign)
                }
            }

            2 -> {
                fadeAnimation {
                    AppsNavView(style, sampleCampaign)
                }
            }

            3 -> {
                fadeAnimation {
                    InboxNavView(style, sampleNotification)
                }
            }

            else -> {
                // Run from an effect, so onboarding ends once when the step passes the last screen.
                LaunchedEffect(Unit) { onEnd() }
            }
        }
    }
}

/**
 * Explains the filter bar and the bottom navigation: a filter bar at the top, two equal-weight
 * halves with arrows and captions, and a highlighted bottom bar showing the Offers tab.
 */
@Composable
internal fun OfferNavView(style: AppItemStyle) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black)
            .padding(start = 20.dp, top = 80.dp, end = 20.dp, bottom = 80.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        // Two sample filter options with Time passed as the selected type; the empty lambda means
        // selecting a filter has no effect here.
        FilterViewContainer(
            style,
            listOf(
                FilterOption(FilterOption.Type.Time, localizedString(StringIds.apt_campaign_filter_time), false),
                FilterOption(FilterOption.Type.Task, localizedString(StringIds.apt_campaign_filter_task), false),
            ),
            listOf(FilterOption.Type.Time),
            {},
        )

        // Upper half: with weight(1f) it shares the leftover height equally with the lower half.
        // The arrow sits under the filter bar and the caption is pinned to the top of the
        // remaining space, right below the arrow.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.apt_onboarding_arrow_1),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(24.dp),
                tint = Color(style.accentColor),
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.apt_onboarding_filter_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.TopCenter),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(24),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(style.typeface, FontWeight.Medium),
                )
            }
        }

        // Lower half: the caption is pinned to the bottom of its box so it sits just above the
        // arrow, which points down toward the bottom bar.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.apt_onboarding_offer_nav_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(24),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(style.typeface, FontWeight.Medium),
                )
            }

            Icon(
                painter = painterResource(R.drawable.apt_onboarding_arrow_0),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(10.dp),
                tint = Color(style.accentColor),
            )
        }

        // The 2dp rounded outline in 30% alpha text colour marks the bar as the thing being
        // explained; the same border is used on the Apps and Inbox screens.
        Box(
            modifier = Modifier.border(
                2.dp,
                Color(style.textColor).copy(alpha = 0.3f),
                RoundedCornerShape(12.dp),
            )
        ) {
            // Local state set to Offers so the bar shows that tab as active. Tab presses can only
            // change this local copy, which is dropped when the step changes.
            val activeTab = remember { mutableStateOf(NavItem.Offers) }

            BottomBar(style, rememberBottomNavigationData(style, null), activeTab)
        }
    }
}

/**
 * Explains the active-apps entry: caption and arrow above a sample active app item, then a caption
 * and arrow pointing to the bottom bar with the Apps tab active.
 */
@Composable
internal fun AppsNavView(style: AppItemStyle, campaign: Campaign) {
    // Top padding is 60dp here against 80dp on the other screens, leaving more room above the app
    // item for the caption and the 60dp arrow.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black)
            .padding(start = 20.dp, top = 60.dp, end = 20.dp, bottom = 80.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        // The sample campaign is shown without any progress
        val sampleCampaign = campaign.copy(progress = RewardItem(campaign.id, emptyList()))

        // Upper half: caption at the top, then an arrow of fixed 60dp height pointing down at the
        // app item. wrapContentWidth keeps its width to the painter's own size.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.apt_onboarding_app_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.TopCenter),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(24),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(style.typeface, FontWeight.Medium),
                )
            }

            Icon(
                painter = painterResource(R.drawable.apt_onboarding_arrow_2),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentWidth()
                    .height(60.dp),
                tint = Color(style.accentColor),
            )
        }

        // All three click callbacks ignore their argument, so the sample item is display-only.
        ActiveAppItemView(style, sampleCampaign, { _ -> }, { _ -> }, { _ -> })

        // Lower half, equal in height to the upper half: the caption box takes all spare height,
        // so SpaceBetween leaves no visible gap and the 50dp arrow ends up at the very bottom.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.apt_onboarding_app_nav_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(24),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(style.typeface, FontWeight.Medium),
                )
            }

            Icon(
                painter = painterResource(R.drawable.apt_onboarding_arrow_0),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentWidth()
                    .height(50.dp),
                tint = Color(style.accentColor),
            )
        }

        Box(
            modifier = Modifier.border(
                2.dp,
                Color(style.textColor).copy(alpha = 0.3f),
                RoundedCornerShape(12.dp),
            )
        ) {
            // Preselects the Apps tab so the bar highlights the entry the caption describes.
            val activeTab = remember { mutableStateOf(NavItem.Apps) }

            BottomBar(style, rememberBottomNavigationData(style, null), activeTab)
        }
    }
}

/**
 * Explains the inbox: a sample notification at the top, then a caption and arrow pointing to the
 * bottom bar with the Inbox tab active.
 */
@Composable
internal fun InboxNavView(style: AppItemStyle, notification: InboxNotification) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black)
            .padding(start = 20.dp, top = 80.dp, end = 20.dp, bottom = 80.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        // The fixed 90dp height keeps the notification card from taking more space than that,
        // whatever its content, so the caption area below keeps its weighted share.
        Box(
            modifier = Modifier
                .height(90.dp)
                .fillMaxWidth()
        ) {
            // The empty lambda makes tapping the sample notification do nothing.
            InboxNotificationViews.InboxNotificationView(style, notification, {})
        }

        // The only weighted child, so it takes all height between the notification and the bottom
        // bar. The caption sits at the bottom of that space, just above the arrow.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.apt_onboarding_inbox_nav_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(24),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(style.typeface, FontWeight.Medium),
                )
            }

            Icon(
                painter = painterResource(R.drawable.apt_onboarding_arrow_4),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(12.dp),
                tint = Color(style.accentColor),
            )
        }

        Box(
            modifier = Modifier.border(
                2.dp,
                Color(style.textColor).copy(alpha = 0.3f),
                RoundedCornerShape(12.dp),
            )
        ) {
            // Preselects the Inbox tab to match the caption above.
            val activeTab = remember { mutableStateOf(NavItem.Inbox) }

            BottomBar(style, rememberBottomNavigationData(style, null), activeTab)
        }
    }
}

/**
 * Explains a single offer card: the sample campaign at the top with an arrow and caption under it,
 * and unlike the other screens no bottom bar.
 */
@Composable
internal fun CampaignView(style: AppItemStyle, campaign: Campaign) {
    // Arrangement.Top pins the offer card to the top. The weighted column below then fills
    // everything down to the 80dp bottom padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black)
            .padding(start = 20.dp, top = 80.dp, end = 20.dp, bottom = 80.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Container, detail and play handlers are all empty, so the card only shows how an offer
        // looks.
        OfferAppItemView(
            style,
            campaign,
            onContainerClick = {},
            onDetailClick = {},
            onPlayClick = {},
        )

        // Sole weighted child: the arrow points up at the card and the caption is pinned to the
        // top of the remaining space directly beneath it.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.apt_onboarding_arrow_2),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(24.dp),
                tint = Color(style.accentColor),
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.apt_onboarding_offer_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.TopCenter),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(24),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(style.typeface, FontWeight.Medium),
                )
            }
        }
    }
}
