package unnamed

/**
 * Adapts a one-argument block to a no-argument function, reusing the same argument on every call.
 */
class ArgumentInvoker(
    private val block: (Campaign) -> Unit,
    private val argument: Campaign
) : () -> Unit {
    override fun invoke() {
        block(argument)
    }
}
