package unnamed

/**
 * Default when no provider is present, so readers get null, not an error.
 */
class NullCompositionFactory : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
