/*
 * Builds the main tabbed screen: a bottom bar selects Offers, Apps or Inbox, an inner NavHost
 * shows the chosen tab, and promotion and rank buttons float over it, with promotion and
 * notification dialogs alongside. MainScreen keeps the selected tab in saveable state, which
 * BottomBar receives and notification clicks set. A LaunchedEffect turns each change of that state
 * into navigation on the inner controller. Center splits campaigns by whether they have progress
 * and feeds each tab its part. Tab callbacks send detail, FAQ, rank, usage-access and consent
 * requests to the outer AptNavController, so tab switching and screen navigation use separate
 * navigators.
 */
package unnamed

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R
import unnamed.PromotionDialogs.PromotionDialog

/**
 * Tab labels come from the style when set, otherwise from string resources. Labels and icons are
 * resolved on each composition, but the returned list is rebuilt only when style, localization or
 * the unread flag changes.
 */
@Composable
fun rememberBottomNavigationData(
    style: AppItemStyle,
    notifications: List<InboxNotification>?,
): List<BottomNavigationData> {
    val localization = LocalLocalizationProvider.current

    val offersLabel = style.offersTabTitle ?: stringResource(R.string.apt_nav_offers)
    val offersIcon = ImageVector.vectorResource(R.drawable.apt_icon_offer)

    val appsLabel = style.appsTabTitle ?: stringResource(R.string.apt_nav_apps)
    val appsIcon = ImageVector.vectorResource(R.drawable.apt_icon_game)

    val inboxLabel = stringResource(R.string.apt_nav_inbox)
    val inboxIcon = ImageVector.vectorResource(R.drawable.apt_icon_inbox)

    val hasUnread = remember(notifications) {
        // A null list counts as nothing unread; [read, unread] gives true, while [] or an all-read
        // list gives false.
        notifications?.any { !it.hasRead } ?: false
    }

    return remember(style, localization, hasUnread) {
        val offersData = BottomNavigationData(
            navItem = NavItem.Offers,
            label = offersLabel,
            icon = offersIcon,
            hasNotification = false
        )

        val appsData = BottomNavigationData(
            navItem = NavItem.Apps,
            label = appsLabel,
            icon = appsIcon,
            hasNotification = false
        )

        val inboxData = BottomNavigationData(
            navItem = NavItem.Inbox,
            label = inboxLabel,
            icon = inboxIcon,
            hasNotification = hasUnread
        )
        // Order is Offers, Apps, Inbox, and only Inbox can show a notification mark.
        listOf(offersData, appsData, inboxData)
    }
}

@Composable
fun MainScreen(
    style: AppItemStyle,
    campaignState: State<List<Campaign>?>,
    userState: State<UserInfo?>,
    notificationState: State<ProfileSnapshot?>,
    promotionState: State<BannerSnapshot?>,
    navController: AptNavController
) {
    val context = LocalContext.current
    val analytics = LocalTrackingViewModelProvider.current
    // Separate from navController: this one switches tabs inside Center, while navController opens
    // whole screens such as detail or FAQ.
    val tabNavController = rememberNavController()
    val bottomNavigationItems = rememberBottomNavigationData(style, notificationState.value?.notifications)
    // The current route is mapped back with NavItem.valueOf, so NavHost routes must equal the
    // NavItem names; with no current route the first tab is Offers.
    val selectedNavItem = rememberSaveable {
        mutableStateOf(
            tabNavController.currentDestination?.route?.let { NavItem.valueOf(it) } ?: NavItem.Offers
        )
    }

    // Keyed on the snapshot, so each new promotion value resets the flag: a non-null snapshot
    // opens the dialog, and closing it holds only until the snapshot changes.
    var promotionDialogState by rememberSaveable(promotionState.value) {
        mutableStateOf(promotionState.value != null)
    }
    // Same scheme for the notification banner, keyed on the banner rather than the whole snapshot,
    // so changes elsewhere in the snapshot do not reopen it.
    var notificationDialogState by rememberSaveable(notificationState.value?.banner) {
        mutableStateOf(notificationState.value?.banner != null)
    }

    // Re-runs whenever the selection changes, so the selection state is what drives tab
    // navigation.
    LaunchedEffect(selectedNavItem.value) {
        // Skip navigation when the tab is already shown
        if (tabNavController.currentDestination?.route == selectedNavItem.value.name) {
            return@LaunchedEffect
        }

        // Navigates by the NavItem name, e.g. Apps to route "Apps"; the shared options pop to the
        // graph root, saving the left tab's state and restoring the target's.
        tabNavController.navigate(selectedNavItem.value.name, SingleTopNavOptions.instance)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color(style.backgroundColor)),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) lets the tab area take all the height left after the bottom bar.
        Center(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            style = style,
            navController = tabNavController,
            campaignState = campaignState,
            userState = userState,
            notificationState = notificationState,
            promotionState = promotionState,
            onDetailSheetClicked = { campaignId ->
                navController.navigateTo(Screen.Detail, mapOf("campaign_id" to "$campaignId"))
            },
            onFAQClicked = {
                analytics.track(TrackEvent.FAQClicked, null)
                navController.navigateTo(Screen.FAQ, null)
            },
            onVpnClicked = {
                val intent = Intent(Settings.ACTION_VPN_SETTINGS)
                context.findActivity()?.startActivityForResult(intent, 1)
            },
            onRankClicked = {
                analytics.track(TrackEvent.UserScoreIconClicked, null)
                navController.navigateTo(Screen.Rank, null)
            },
            onPromotionClicked = {
                analytics.track(TrackEvent.PromotionIconClicked, null)
                promotionDialogState = true
            },
            onUsageClicked = {
                navController.navigateTo(Screen.UsageAccess, null)
            },
            onConsentClicked = {
                navController.navigateTo(Screen.Consent, null)
            }
        )
        // Gets the mutable selection state itself, the same state the LaunchedEffect above
        // watches.
        BottomBar(
            style,
            bottomNavigationItems,
            selectedNavItem
        )
    }
    PromotionDialog(
        style = style,
        banner = promotionState.value,
        visible = promotionDialogState
    ) {
        // Closing clears only the local flag; promotionState is left as it is.
        promotionDialogState = false
    }
    NotificationDialog(
        style,
        notificationState.value?.banner,
        notificationDialogState,
        onClose = { notificationDialogState = false },
        onClick = { _ -> selectedNavItem.value = NavItem.Apps }
    )
}

@Composable
fun Center(
    modifier: Modifier,
    style: AppItemStyle,
    navController: NavHostController,
    campaignState: State<List<Campaign>?>,
    userState: State<UserInfo?>,
    notificationState: State<ProfileSnapshot?>,
    promotionState: State<BannerSnapshot?>,
    onDetailSheetClicked: (Int) -> Unit,
    onFAQClicked: () -> Unit,
    onVpnClicked: () -> Unit,
    onRankClicked: () -> Unit,
    onPromotionClicked: () -> Unit,
    onUsageClicked: () -> Unit,
    onConsentClicked: () -> Unit,
) {
    // Keyed on the State object, not its value; derivedStateOf re-filters when the list changes.
    // Campaigns without progress go to Offers and those with progress go to Apps, and a null list
    // gives two empty lists.
    val offerCampaigns = remember(campaignState) {
        derivedStateOf {
            campaignState.value?.filter { it.progress == null }.orEmpty()
        }
    }
    val startedCampaigns = remember(campaignState) {
        derivedStateOf {
            campaignState.value?.filter { it.progress != null }.orEmpty()
        }
    }
    Box(
        modifier
    ) {
        val context = LocalContext.current
        val uriHandler = LocalUriHandler.current
        val offersSettings = LocalFilterStateProvider.current
        val offersController = LocalAptViewModelProvider.current
        val analytics = LocalTrackingViewModelProvider.current
        // Routes must stay the NavItem names because MainScreen navigates by name and maps the
        // current route back through valueOf.
        NavHost(navController, startDestination = "Offers") {
            composable("Offers") {
                OffersScreen(
                    style,
                    offerCampaigns.value,
                    promotionState,
                    onDetailSheetClicked,
                    onFAQClicked,
                    onVpnClicked,
                    onUsageClicked,
                    onConsentClicked,
                    offersController,
                    offersSettings,
                    uriHandler,
                    analytics
                )
            }
            composable("Apps") {
                AppsScreen(
                    style,
                    startedCampaigns.value,
                    onDetailSheetClicked,
                    context = context,
                    analytics = analytics
                )
            }
            composable("Inbox") {
                InboxScreen(style, notificationState, onDetailSheetClicked, analytics)
            }
        }
        // Promotion and rank buttons float above the tab content
        Column(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both buttons read the current values on each composition; the promotion click only
            // raises MainScreen's dialog flag, while rank opens its own screen.
            PromotionButton(style, Modifier, promotionState.value, onPromotionClicked)
            RankFloatingButton(Modifier, userState.value, onRankClicked)
        }
    }
}
