/*
 * An abstract Composition with two removal hooks, which stop it observing an instance for a scope
 * or observing a SchemaMessage.
 */
package unnamed

import androidx.compose.runtime.Composition

/**
 * Compose's CompositionImpl, as far as RecomposeScopeImpl calls it.
 */
abstract class CompositionImpl : Composition {
    abstract fun removeObservation(instance: Any, scope: RecomposeScopeImpl)

    abstract fun removeMessageObservation(state: SchemaMessage<*>)
}
