/*
 * Returns null on every call and serves as the localization local's default.
 */
package unnamed

class NullCompositionFactory<T> : () -> T? {
    override fun invoke(): T? {
        return null
    }
}
