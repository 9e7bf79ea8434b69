package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

internal class CenterContentLambda : Lambda<Unit>, Function3<NavBackStackEntry, Composer, Int, Unit> {
    val `$itemStyle`: AppItemStyle2
    val `$styledCampaigns`: State<List<AppCampaign4>>
    val `$appsPrize`: State<PrizeState>
    val `$onBonusClicked`: (Boolean?) -> Unit
    val `$itemBorderColor`: Int
    val `$onEmailClicked`: () -> Unit
    val `$onSmsClicked`: () -> Unit
    val `$onFacebookClicked`: () -> Unit
    val `$onTwitterClicked`: () -> Unit
    val `$theme`: Int
    val `$campaignStyler`: CampaignStyler
    val `$eventsManager`: SyncCallbacks
    val `$viewModel`: HomeViewModel
    val `$context`: LocalContextHolder

    constructor(
        `$eventsManager`: SyncCallbacks,
        `$itemStyle`: AppItemStyle2,
        `$styledCampaigns`: State<List<AppCampaign4>>,
        `$appsPrize`: State<PrizeState>,
        `$onBonusClicked`: (Boolean?) -> Unit,
        `$itemBorderColor`: Int,
        `$onEmailClicked`: () -> Unit,
        `$onSmsClicked`: () -> Unit,
        `$onFacebookClicked`: () -> Unit,
        `$onTwitterClicked`: () -> Unit,
        `$theme`: Int,
        `$campaignStyler`: CampaignStyler,
        `$viewModel`: HomeViewModel,
        `$context`: LocalContextHolder,
    ) : super(3) {
        this.`$itemStyle` = `$itemStyle`
        this.`$styledCampaigns` = `$styledCampaigns`
        this.`$appsPrize` = `$appsPrize`
        this.`$onBonusClicked` = `$onBonusClicked`
        this.`$itemBorderColor` = `$itemBorderColor`
        this.`$onEmailClicked` = `$onEmailClicked`
        this.`$onSmsClicked` = `$onSmsClicked`
        this.`$onFacebookClicked` = `$onFacebookClicked`
        this.`$onTwitterClicked` = `$onTwitterClicked`
        this.`$theme` = `$theme`
        this.`$campaignStyler` = `$campaignStyler`
        this.`$eventsManager` = `$eventsManager`
        this.`$viewModel` = `$viewModel`
        this.`$context` = `$context`
    }

    override fun invoke(p1: NavBackStackEntry, p2: Composer, p3: Int) {
        if (isTraceInProgress()) traceEventStart(894569984, p3, -1, "com.appsamurai.appsprize.ui.screens.Center.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:243)")
        val eventsManager = `$eventsManager`
        SyncEffect(eventsManager, StyledCampaignsRefresh(`$campaignStyler`, `$styledCampaigns`, eventsManager, null), p2, 72)
        val sortedAppCampaigns = `$styledCampaigns`.value
        val appsPrizeState = `$appsPrize`.value
        // remember(onBonusClicked) { SelectHandler(onBonusClicked) }
        p2.startReplaceableGroup(1157296644)
        val keyChanged = p2.changed(`$onBonusClicked`)
        var callbackHandler = p2.rememberedValue()
        if (keyChanged || callbackHandler == Composer.Empty) {
            callbackHandler = SelectHandler(`$onBonusClicked`)
            p2.updateRememberedValue(callbackHandler)
        }
        p2.endReplaceableGroup()
        OfferAppsView(
            statefulItemStyledCampaigns = `$itemStyle`,
            sortedAppCampaigns = sortedAppCampaigns,
            appsPrizeState = appsPrizeState,
            onCallbackClicked = callbackHandler as (Any?) -> Unit,
            campaignCallbacks = CenterCallbacks(`$eventsManager`, `$viewModel`, `$context`),
            onEmailClicked = `$onEmailClicked`,
            onSMSClicked = `$onSmsClicked`,
            onTwitterClicked = `$onFacebookClicked`,
            onFacebookClicked = `$onTwitterClicked`,
            composer = p2,
            theme = ((`$itemBorderColor` shr 9) and 3670016) or ((`$itemBorderColor` shr 9) and 458752) or 72 or ((`$theme` shl 15) and 29360128) or ((`$theme` shl 15) and 234881024)
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}
