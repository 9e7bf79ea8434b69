package unnamed

import androidx.navigation.NavHostController

data class AptNavController(
    val controller: NavHostController,
    val initialQueue: List<Screen>,
    val onCondition: AptNavController.(Screen) -> Boolean
) {
    /**
     * A separate copy, so advance() consumes its own list and initialQueue is never changed.
     */
    private val queue = initialQueue.toMutableList()

    // Pops back when the entry resolves to a real screen, otherwise finishes the hosting activity.
    fun finishFlow() {
        val current = controller.previousBackStackEntry?.destination?.route?.let { route ->
            Screen.values().find { route.contains(it.path) }?.takeIf { it != Screen.Empty }
        }

        if (current != null) {
            val popped = controller.currentBackStackEntry?.destination?.route?.let {
                controller.popBackStack(it, true)
            }
            if (popped != null) return
        }
        controller.context.let {
            it.findActivity()?.finish()
        }
    }

    fun navigateTo(screen: Screen, arguments: Map<String, String>?) {
        // Returns early when the current entry already resolves to this screen, so the same screen
        // is not navigated to twice in a row.
        if (controller.currentBackStackEntry?.destination?.route?.let { route ->
                Screen.values().find { route.contains(it.path) }
            } == screen) return
        controller.navigate(if (arguments != null) {
            screen.fullPath.let {
                // Each {key} placeholder in fullPath is replaced by its value, e.g. "detail/{id}"
                // with id=7 gives "detail/7"; with no arguments, screen.route is used.
                arguments.entries.fold(it) { acc, (key, value) ->
                    acc.replace("{$key}", value)
                }
            }
        } else screen.path) {
            if (screen == Screen.Main) {
                popUpTo(controller.graph.startDestinationId)
            }
        }
    }

    // Takes screens off the queue until one passes onCondition, then navigates to it.
    fun advance() {
        queue.removeFirstOrNull()?.let {
            if (onCondition(it)) {
                navigateTo(it, null)
            } else {
                // Recursion is one level deep per skipped screen; an empty queue ends it with no
                // navigation.
                advance()
            }
        }
    }
}
