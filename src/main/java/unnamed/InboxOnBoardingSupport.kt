/*
 * Builds the Compose views for the inbox, the campaign filter menu and the onboarding overlay.
 * Tapping a notification marks it read in preferences and in the session's inbox state, and then
 * opens its campaign. The inbox list draws each InboxNotification as a card whose dot and
 * hourglass follow its read flag and type; the counters read the same snapshot. The onboarding
 * overlay shows the guide with a sample campaign and notification, then switches to the end page
 * once the guide reports its end. ComponentSwitcher steps through screens on taps, and
 * fadeAnimation fades content in.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R
import org.json.JSONObject

/*
 * What the Inbox tab, the onboarding overlay and the second-chance bar need besides their own
 * files.
 */

// ---- Inbox tab ----

/**
 * The Inbox tab: the inbox with its filters. Tapping a notification opens the detail of the
 * campaign it is about.
 */
@Composable
fun InboxScreen(
    style: AppItemStyle,
    notificationState: State<ProfileSnapshot?>,
    onDetailSheetClicked: (Int) -> Unit,
    analytics: TrackingViewModel,
) {
    InboxView(style, notificationState) { notification ->
        // Opening a notification marks it read, on the device and in the inbox state.
        val read = notification.copy(hasRead = true)
        // This is saved to preferences first, so a later InboxManager.merge keeps the entry read
        // even if the backend still sends it unread.
        SamuraiSdk.controller.inboxManager.save(listOf(read))
        // Only the entry with the tapped id is replaced, in a copy of the snapshot, and the order
        // and the other entries stay as they were. E.g. with entries 3 and 5 both unread, tapping
        // 5 leaves 3 unread and unreadCountOf drops from 2 to 1. A null snapshot stays null.
        SamuraiSdk.controller.session().inboxState.value = notificationState.value?.let { it.copy(notifications = it.notifications?.map { n -> if (n.id == read.id) read else n }) }
        onDetailSheetClicked(notification.campaignId)
    }
}

/** Number of unread notifications; none without a snapshot. */
fun unreadCountOf(snapshot: ProfileSnapshot?): Int =
    snapshot?.notifications?.count { !it.hasRead } ?: 0

/** Number of second-chance notifications; none without a snapshot. */
fun secondChanceCountOf(snapshot: ProfileSnapshot?): Int =
    snapshot?.notifications?.count { it.type == InboxNotificationType.SecondChance } ?: 0

/** The icon of a campaign filter choice. */
val CampaignFilterOption.icon: Int
    get() = when (type) {
        // This when has no else branch, so a new CampaignFilterType value needs its icon here
        // before the code compiles.
        CampaignFilterType.All -> R.drawable.apt_icon_appsprize
        CampaignFilterType.Time -> R.drawable.apt_icon_time
        CampaignFilterType.Task -> R.drawable.apt_icon_task
    }

/**
 * The inbox's campaign filter choices, one row each with its icon; the selected one is drawn in
 * the accent colour. Tapping a row reports its type.
 */
@Composable
fun OrderViewContainer(
    style: AppItemStyle,
    items: List<CampaignFilterOption>,
    selected: CampaignFilterType,
    onSelect: (CampaignFilterType) -> Unit
) {
    // Modifier order matters here. The bottom padding comes before the background, so the 12dp gap
    // lies outside the rounded surface, while the 4dp vertical padding sits inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .background(Color(style.surfaceColor), RoundedCornerShape(16.dp))
            .padding(vertical = 4.dp)
    ) {
        for (item in items) {
            // clickable comes before padding, so the whole padded row takes the tap, not only its
            // icon and text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(item.type) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Image(
                    painter = painterResource(item.icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                // The selected row is marked twice, by the accent colour and by bold weight, and
                // both depend on comparing its type with selected.
                Text(
                    text = item.name,
                    color = Color(if (item.type == selected) style.accentColor else style.textColor),
                    fontSize = scaledFontSize(15),
                    style = textStyleOf(
                        style.typeface,
                        if (item.type == selected) FontWeight.Bold else FontWeight.Normal
                    )
                )
            }
        }
    }
}

/** The inbox list: one InboxNotificationView per notification, in the given order. */
@Composable
fun NotificationsLazyView(
    style: AppItemStyle,
    cards: List<InboxNotification>,
    onItemClick: (InboxNotification) -> Unit,
) {
    val itemContent = LazyListItemContent(cards, style, onItemClick)
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 12.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // There is one lazy item per card, each drawn by itemContent from its index into cards.
        items(cards.size) { index -> itemContent(this, index) }
    }
}

object InboxNotificationViews {
    /**
     * One inbox entry: the app icon, its name and the message. Second-chance entries carry an
     * hourglass, unread ones a dot. Tapping the entry calls onClick.
     */
    @Composable
    fun InboxNotificationView(
        style: AppItemStyle,
        notification: InboxNotification,
        onClick: () -> Unit,
    ) {
        // indication = null turns off the press ripple, and the remembered interaction source
        // stays the same across recompositions. Because clickable comes before padding, the whole
        // padded card is the tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(style.surfaceColor), RoundedCornerShape(16.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                )
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            AptAsyncImage(
                model = notification.iconUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(12.dp)),
            )
            // weight(1f) gives the texts the width left over after the icon, hourglass and dot, so
            // long names and messages end in an ellipsis instead of pushing those aside.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = notification.appName,
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(15),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyleOf(style.typeface, FontWeight.Bold),
                )
                Text(
                    text = notification.description,
                    color = Color(style.textColor).copy(alpha = 0.7f),
                    fontSize = scaledFontSize(13),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyleOf(style.typeface),
                )
            }
            // The hourglass and the unread dot do not depend on each other, so an unread
            // second-chance entry shows both.
            if (notification.type == InboxNotificationType.SecondChance) {
                Icon(
                    painter = painterResource(R.drawable.apt_icon_hour_glass),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color(style.secondaryColor),
                )
            }
            if (!notification.hasRead) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(Color(style.primaryColor), CircleShape)
                )
            }
        }
    }
}

// ---- Onboarding overlay ----

/**
 * The onboarding overlay: the four guide screens (tap to go on), then the end page, whose button
 * calls onComplete. The guide shows the first of campaigns, or a blank sample without any.
 */
@Composable
fun OnBoardingScreen(
    style: AppItemStyle,
    campaigns: List<Campaign>?,
    onComplete: () -> Unit,
) {
    // The sample is recomputed only when campaigns changes; with no campaigns it has id 0 and an
    // empty app id and title.
    val sampleCampaign = remember(campaigns) {
        campaigns?.firstOrNull() ?: Campaign(id = 0, appId = "", type = CampaignType.Time, title = "")
    }
    // The sample is built unread, of Default type and with no timestamp; a null subtitle becomes
    // an empty description.
    val sampleNotification = remember(sampleCampaign) {
        InboxNotification(
            id = 0,
            campaignId = sampleCampaign.id,
            appName = sampleCampaign.title,
            description = sampleCampaign.subtitle ?: "",
            hasRead = false,
            iconUrl = sampleCampaign.iconUrl,
            timestamp = null,
            type = InboxNotificationType.Default,
            campaignMode = sampleCampaign.type,
        )
    }
    // rememberSaveable keeps ended across configuration changes, so rotating the screen after the
    // guide doesn't start it again.
    var ended by rememberSaveable { mutableStateOf(false) }
    if (!ended) {
        // Both branches use the style as onBlack adapts it; the step callback does nothing here.
        OnBoardingContent(style.onBlack(), sampleCampaign, sampleNotification, onStepChanged = {}, onEnd = { ended = true })
    } else {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            OnBoardingEndView.Content(style.onBlack(), onComplete)
        }
    }
}

/**
 * Shows content for the current step, starting at 0; a tap anywhere goes to the next step. Past
 * the last of count steps, content gets the step count itself. Dots in color mark the step.
 */
@Composable
fun ComponentSwitcher(color: Color, count: Int, content: @Composable (Int) -> Unit) {
    // step is saveable, so the current screen survives recreation.
    var step by rememberSaveable { mutableIntStateOf(0) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { if (step < count) step++ }
    ) {
        // step stops at count. With count 4, taps move it from 0 to 3 with dots shown; the fourth
        // tap makes it 4, so content(4) runs with no dots, and later taps are ignored.
        content(step)
        if (step < count) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 40.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The current step's dot is fully opaque, and the others are drawn at 30% opacity.
                repeat(count) { index ->
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(color.copy(alpha = if (index == step) 1f else 0.3f), CircleShape)
                    )
                }
            }
        }
    }
}

/** The state a guide screen starts with. */
fun initialStepState(): Int = 0

/** Fades content in when it first appears. */
@Composable
fun fadeAnimation(content: @Composable () -> Unit) {
    // Starting at false with a target of true makes AnimatedVisibility run the fade-in on first
    // composition; remember keeps that state, so recomposition doesn't replay it.
    val visible = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(visibleState = visible, enter = fadeIn(), exit = fadeOut()) {
        content()
    }
}

// ---- ProgressState (app side, org.json) ----

/** One entry of a progress's CoinSettings, kept as it came. */
class CoinSetting(val json: JSONObject)
