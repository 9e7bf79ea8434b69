/*
 * Returns null on every call and serves as the image loader local's default.
 */
package unnamed

class NullLocalFactory<T> : () -> T? {
    override fun invoke(): T? {
        return null
    }
}
