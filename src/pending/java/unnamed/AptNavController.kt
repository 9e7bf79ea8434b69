package unnamed

data class AptNavController(
    val controller: AppNavHostController,
    val initialQueue: List<AptScreen>,
    val onCondition: AptNavController.(AptScreen) -> Boolean
) {
    /**
     * A separate copy, so advance() consumes its own list and initialQueue is never changed.
     */
    private val queue = initialQueue.toMutableList()

    // Pops back when the entry resolves to a real screen, otherwise finishes the hosting activity.
    fun finishFlow() {
        val current = controller.G()?.e()?.x()?.let { route ->
            AptScreen.values().find { route.contains(it.route) }?.takeIf { it != AptScreen.Empty }
        }

        if (current != null) {
            val popped = controller.A()?.e()?.x()?.let {
                controller.Y(it, true)
            }
            if (popped != null) return
        }
        controller.z().let {
            ContextActivities.findActivity(it)?.finish()
        }
    }

    fun navigateTo(screen: AptScreen, arguments: Map<String, String>?) {
        // Returns early when controller.A() already resolves to this screen, so the same screen is
        // not navigated to twice in a row.
        if (controller.A()?.e()?.x()?.let { route ->
                AptScreen.values().find { route.contains(it.route) }
            } == screen) return
        controller.Q(if (arguments != null) {
            screen.fullPath.let {
                // Each {key} placeholder in fullPath is replaced by its value, e.g. "detail/{id}"
                // with id=7 gives "detail/7"; with no arguments, screen.route is used.
                arguments.entries.fold(it) { acc, (key, value) ->
                    acc.replace("{$key}", value)
                }
            }
        } else screen.route) {
            if (screen == ScreenDefaults.Root) {
                popUpTo(controller.D().Q())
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
