package unnamed

/**
 * Binds one Campaign so the action runs as a no-argument callback.
 */
class ActionInvoker(
    private val action: (Campaign) -> Unit,
    private val argument: Campaign
) : () -> Unit {
    override fun invoke() {
        action(argument)
    }
}
