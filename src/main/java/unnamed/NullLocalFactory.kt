package unnamed

/**
 * Default for reads outside any provider: yields null instead of failing.
 */
class NullLocalFactory : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
