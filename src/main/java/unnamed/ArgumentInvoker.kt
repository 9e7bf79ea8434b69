/*
 * Binds a FontValue to a callback, giving a no-argument function.
 */
package unnamed

class ArgumentInvoker(
    private val block: (FontValue) -> Unit,
    private val argument: FontValue
) : () -> Unit {
    override fun invoke() {
        block(argument)
    }
}
