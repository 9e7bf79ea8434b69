package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

/**
 * Composable body for the footer destination. It takes the same entry, composer and flag
 * parameters as the center content.
 */
internal class CenterFooterLambda : Lambda<Unit>, Function3<NavBackStackEntry, Composer, Int, Unit> {
    val `$itemStyle`: AppItemStyle2
    val `$appsPrize`: State<List<AppCampaign4>>
    val `$onBonusClicked`: (Boolean?) -> Unit
    val `$eventsManager`: SyncCallbacks
    val `$context`: Context

    constructor(
        `$eventsManager`: SyncCallbacks,
        `$itemStyle`: AppItemStyle2,
        `$appsPrize`: State<List<AppCampaign4>>,
        `$onBonusClicked`: (Boolean?) -> Unit,
        `$theme`: Int,
        `$context`: Context,
    ) : super(3) {
        this.`$itemStyle` = `$itemStyle`
        this.`$appsPrize` = `$appsPrize`
        this.`$onBonusClicked` = `$onBonusClicked`
        this.`$eventsManager` = `$eventsManager`
        this.`$context` = `$context`
    }

    override fun invoke(p1: NavBackStackEntry, p2: Composer, p3: Int) {
        if (isTraceInProgress()) traceEventStart(-1833252425, p3, -1, "com.appsamurai.appsprize.ui.screens.Center.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:267)")
        val eventsManager = `$eventsManager`
        // Restarts only when eventsManager changes, and refreshes the campaigns held in
        // $appsPrize.
        SyncEffect(eventsManager, CampaignsRefresh(eventsManager, `$appsPrize`, null), p2, 72)
        val sortedAppCampaigns = `$appsPrize`.value
        // remember(onBonusClicked) { CampaignHandler(onBonusClicked) }
        p2.startReplaceableGroup(1157296644)
        val keyChanged = p2.changed(`$onBonusClicked`)
        var shareHandler = p2.rememberedValue()
        // A new CampaignHandler is built on first composition or when $onBonusClicked changes.
        // Otherwise the remembered one is reused.
        if (keyChanged || shareHandler == Composer.Empty) {
            shareHandler = CampaignHandler(`$onBonusClicked`)
            p2.updateRememberedValue(shareHandler)
        }
        p2.endReplaceableGroup()
        FooterView(
            statefulItemStyledCampaigns = `$itemStyle`,
            sortedAppCampaigns = sortedAppCampaigns,
            onShareClicked = shareHandler as (AppCampaign4) -> Unit,
            holder = FooterContextCallback(`$context`),
            composer = p2,
            theme = 72
        )
        // Closes the trace section opened at the top of invoke, under the same check.
        if (isTraceInProgress()) traceEventEnd()
    }
}
