/*
 * Builds the Offers tab by passing the campaign list, the current promotion banner and the tab's
 * callbacks straight to OfferAppsView. Card taps reach onDetailSheetClicked through a
 * CampaignHandler, and Play calls playCampaign with the composition's Context.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.UriHandler

/**
 * The Offers tab: the campaigns not yet started, as OfferAppsView lists them. A card or its
 * Detail button opens the detail sheet; Play starts the campaign.
 */
@Composable
internal fun OffersScreen(
    style: AppItemStyle,
    campaigns: List<Campaign>,
    promotionState: State<BannerSnapshot?>,
    onDetailSheetClicked: (Int) -> Unit,
    onFAQClicked: () -> Unit,
    onVpnClicked: () -> Unit,
    onUsageClicked: () -> Unit,
    onConsentClicked: () -> Unit,
    offersController: HomeViewModel,
    offersSettings: FilterState,
    uriHandler: UriHandler,
    analytics: TrackingViewModel,
) {
    val context: Context = LocalContext.current
    // Remembered by onDetailSheetClicked, so recomposition reuses one handler until the callback
    // changes. A null campaign id is dropped instead of being forwarded.
    val callbackHandler = remember(onDetailSheetClicked) { CampaignHandler { id -> id?.let(onDetailSheetClicked) } }
    // Reading promotionState.value during composition makes a new banner recompose this screen.
    OfferAppsView(
        style = style,
        data = campaigns,
        promotion = promotionState.value,
        onItemClick = callbackHandler,
        onButtonClicked = { playCampaign(context, it) },
        onFAQClicked = onFAQClicked,
        onVPNClicked = onVpnClicked,
        onUsageClicked = onUsageClicked,
        onConsentClicked = onConsentClicked
    )
}
