/*
 * Compose activity that builds its three view models through one factory, provides them to the
 * content, and declares each offerwall screen as a navigation destination. Movement through the
 * flow goes through AptNavController, which gets the ordered screens (consent, then the start
 * destination) and a check deciding whether a screen may be entered; advance is called once when
 * composition starts and again after consent is accepted. Permission state is refreshed in
 * onCreate and on every resume.
 */
package unnamed

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

/**
 * Hosts the offerwall's screens in the SDK's navigation graph. The flow starts with the consent
 * form while consent is enabled and not yet given, then goes on to the main screen.
 */
class SamuraiActivity : ComponentActivity() {
    /**
     * Built on first use; ViewModelProvider keeps one instance per class for this activity, so the
     * getters below return the same view model every time.
     */
    private val viewModels by lazy {
        ViewModelProvider(this, viewModelFactory {
            // The repositories read the SDK's shared controller, so these view models see the
            // session and target that SamuraiSdk holds.
            initializer { HomeViewModel(SamuraiSdk.controller.session(), HomeRepository(SamuraiSdk.controller.target, SamuraiSdk.controller.session().campaignsState)) }
            // A missing target gives an empty base URL instead of null.
            initializer { TrackingViewModel(TrackingRepository(SamuraiSdk.controller.networkManager, SamuraiSdk.controller.target?.baseUrl.orEmpty())) }
            initializer { PermissionViewModel(PermissionRepository()) }
        })
    }
    private val homeViewModel get() = viewModels[HomeViewModel::class.java]
    private val trackingViewModel get() = viewModels[TrackingViewModel::class.java]
    private val permissionViewModel get() = viewModels[PermissionViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionViewModel.refresh(this)
        setContent {
            ProvideAptLocals(homeViewModel, trackingViewModel, permissionViewModel) {
                val style by homeViewModel.style.collectAsState()
                val controller = rememberNavController()
                // remember keyed on the NavHostController keeps one AptNavController across
                // recompositions.
                val navController = remember(controller) {
                    AptNavController(controller, listOf(Screen.Consent, startDestination)) { screen ->
                        // A screen is only gone to once it is in the graph; the consent form only
                        // while it is enabled and not yet accepted.
                        this.controller.graph.findNode(screen.path) != null && when (screen) {
                            // Both values are read when the check runs; for example consentEnabled
                            // true with consentGiven false lets Consent through, while
                            // consentGiven true skips it.
                            Screen.Consent -> homeViewModel.status.value.consentEnabled && !permissionViewModel.consentGiven.value
                            else -> true
                        }
                    }
                }
                // One filter state is remembered for the whole content and shared with the main
                // route across recompositions.
                val routeState = remember { FilterStateHolder() }
                AptNavHost(navController) {
                    composable(Screen.Main.path) { entry ->
                        val status by homeViewModel.status.collectAsState()
                        // AptContentRoute returns a composable that is invoked at once with the
                        // back stack entry.
                        AptContentRoute(navController, homeViewModel, routeState, status, homeViewModel.style.collectAsState())(entry)
                    }
                    composable(Screen.Consent.path) {
                        // Cancelling the consent form closes the whole activity; accepting records
                        // consent before the flow advances.
                        ConsentPermissionScreen(
                            style,
                            onCancel = { finish() },
                            onUpdateConsent = {
                                permissionViewModel.giveConsent(this@SamuraiActivity)
                                navController.advance()
                            })
                    }
                    // A missing or non-numeric campaign_id becomes null and matches no campaign,
                    // so nothing is drawn; the same holds while the list is still null.
                    composable(Screen.Detail.fullPath) { entry ->
                        val id = entry.arguments?.getString("campaign_id")?.toIntOrNull()
                        val campaigns by homeViewModel.list.collectAsState()
                        val promotion by homeViewModel.promotion.collectAsState()
                        campaigns?.find { it.id == id }?.let { campaign ->
                            CampaignDetailView(style, campaign, promotion, { playCampaign(this@SamuraiActivity, campaign) }) {
                                // The id goes in as text, and the Support fullPath route parses it
                                // back to an Int.
                                navController.navigateTo(Screen.Support, mapOf("campaign_id" to "${campaign.id}"))
                            }
                        }
                    }
                    // Onboarding, usage access and rank all leave through finishFlow rather than
                    // naming a next screen.
                    composable(Screen.OnBoarding.path) {
                        OnBoardingScreen(style, homeViewModel.list.collectAsState().value) { navController.finishFlow() }
                    }
                    composable(Screen.UsageAccess.path) {
                        UsageAccessScreen(style) { navController.finishFlow() }
                    }
                    composable(Screen.FAQ.path) {
                        FAQScreen(style) { navController.navigateTo(Screen.Support, null) }
                    }
                    // Support is opened from the FAQ without a campaign, and from a campaign
                    // with its id.
                    composable(Screen.Support.path) { SupportScreen(style, null) }
                    // A non-numeric id reaches SupportScreen as null, the same as the route
                    // without an id.
                    composable(Screen.Support.fullPath) { entry ->
                        SupportScreen(style, entry.arguments?.getString("campaign_id")?.toIntOrNull())
                    }
                    composable(Screen.Rank.path) {
                        RankScreen(style, homeViewModel.userInfo.collectAsState()) { navController.finishFlow() }
                    }
                }
                // Keyed on navController, so the first advance runs once when composition starts,
                // not on each recomposition.
                LaunchedEffect(navController) { navController.advance() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Usage access may have been granted in the system settings meanwhile.
        permissionViewModel.refresh(this)
    }
}
