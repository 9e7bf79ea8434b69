/*
 * Supplies one shared navigation destination body that draws nothing for any entry.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object AptNavComposables {
    val emptyContent: @Composable (NavBackStackEntry) -> Unit = { }
}
