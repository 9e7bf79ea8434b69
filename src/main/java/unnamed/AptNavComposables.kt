package unnamed

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object AptNavComposables {
    /**
     * Renders nothing and ignores the back stack entry.
     */
    val aptNavLambda: @Composable (NavBackStackEntry) -> Unit = { }
}
