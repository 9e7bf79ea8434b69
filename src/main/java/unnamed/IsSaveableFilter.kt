/*
 * Wraps isSaveable as the canBeSaved function given to SaveableStateRegistry.
 */
package unnamed

internal object IsSaveableFilter : (Any) -> Boolean {
    override fun invoke(value: Any) = isSaveable(value)
}
