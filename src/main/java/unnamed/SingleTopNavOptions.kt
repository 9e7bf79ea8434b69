package unnamed

import androidx.navigation.NavOptionsBuilder

/**
 * Tab navigation options that keep a single copy of each tab and restore its saved state.
 */
class SingleTopNavOptions : (NavOptionsBuilder) -> Unit {
    companion object {
        val instance = SingleTopNavOptions()
    }

    override fun invoke(builder: NavOptionsBuilder) {
        builder.apply {
            launchSingleTop = true
            restoreState = true
            // The tab graph's id is 0, so this pops back to its root, saving the tab left.
            popUpTo(0) { saveState = true }
        }
    }
}
