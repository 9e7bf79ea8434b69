/*
 * Defers calling the stored action with its FontValue until invoke runs.
 */
package unnamed

class ActionInvoker(
    private val action: (FontValue) -> Unit,
    private val argument: FontValue
) : () -> Unit {
    override fun invoke() {
        action(argument)
    }
}
