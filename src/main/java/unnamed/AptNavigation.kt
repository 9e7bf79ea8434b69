/*
 * Sets up a Compose navigation host that starts on an empty screen and adds the destinations
 * supplied by the caller. System back presses end the whole flow.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

val startDestination = Screen.Main

@Composable
fun OnBackHandler(navController: AptNavController) {
    // Back never pops a single screen; it always calls finishFlow.
    BackHandler { navController.finishFlow() }
}

@Composable
fun AptNavHost(
    navController: AptNavController,
    builder: NavGraphBuilder.() -> Unit
) {
    OnBackHandler(navController)

    NavHost(navController = navController.controller, startDestination = Screen.Empty.path, route = "appsprize") {
        composable(Screen.Empty.path) { AptNavComposables.emptyContent(it) }
        builder()
    }
}
