/*
 * The calls a recompose scope makes into the composition that owns it. It can release itself, ask
 * to be invalidated along with the changed instance, or record that a value was read. invalidate
 * answers with an InvalidationResult.
 */
package unnamed

/**
 * Compose's RecomposeScopeOwner: the composition a RecomposeScopeImpl belongs to.
 */
interface CompositionHost {
    fun releaseScope(scope: RecomposeScopeImpl)

    fun invalidate(scope: RecomposeScopeImpl, instance: Any?): InvalidationResult

    fun recordReadOf(value: Any)
}

/**
 * What an invalidation request came to; IGNORED when no composition took it.
 */
enum class InvalidationResult {
    /**
     * The only result declared here.
     */
    IGNORED
}
