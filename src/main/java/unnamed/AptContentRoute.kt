/*
 * Builds the main offerwall screen for one navigation entry. It collects the view model's filter,
 * list, user info, inbox and promotion flows as Compose state and passes every one except the
 * filter to MainScreen. Each new filter value runs handleFilterChange, which opens the onboarding
 * screen at most once per FilterStateHolder.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

class AptContentRoute(
    private val navController: AptNavController,
    private val viewModel: HomeViewModel,
    private val routeState: FilterStateHolder,
    private val status: FilterState,
    private val styleState: State<AppItemStyle>,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        
        OnBackHandler(navController = navController)
        
        val filterData = viewModel.filter.collectAsState()
        val listData = viewModel.list.collectAsState()
        val userInfo = viewModel.userInfo.collectAsState()
        val inbox = viewModel.inbox.collectAsState()
        val promotion = viewModel.promotion.collectAsState()
        
        // The effect is keyed on the filter value, so it restarts whenever the filter changes.
        // After the first run sets onBoardingShown, later runs do nothing.
        LaunchedEffect(filterData.value) {
            handleFilterChange(
                data = filterData,
                viewModel = viewModel,
                routeState = routeState,
                status = status,
                navController = navController
            )
        }
        
        MainScreen(
            style = styleState.value,
            campaignState = listData,
            userState = userInfo,
            notificationState = inbox,
            promotionState = promotion,
            navController = navController
        )
    }
}

/** What the main route has already done in this offerwall: whether the onboarding was opened. */
class FilterStateHolder {
    /**
     * Only handleFilterChange sets this to true, and nothing here resets it, so one holder allows
     * a single onboarding visit.
     */
    var onBoardingShown = false
}

/**
 * Runs when the offerwall is opened with a filter: the onboarding overlay is opened once, when the
 * settings enable it.
 */
fun handleFilterChange(
    data: State<FilterValue?>,
    viewModel: HomeViewModel,
    routeState: FilterStateHolder,
    status: FilterState,
    navController: AptNavController
) {
    if (status.onBoardingEnabled && !routeState.onBoardingShown) {
        // The flag is set before navigating, so a filter change that arrives while onboarding is
        // open, or after returning from it, cannot push the screen a second time.
        routeState.onBoardingShown = true
        navController.navigateTo(Screen.OnBoarding, null)
    }
}
