/*
 * Wraps non-StateFlow flows in DistinctFlowImpl with an identity key and == comparison, and
 * returns StateFlows unchanged.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

object ComparableWrappers {
    /**
     * Both default functions are singleton objects, so the === checks in wrapWith match on every
     * call that uses the defaults.
     */
    private val IDENTITY = IdentityFunction
    private val EQUALS = EqualsFunction

    fun wrap(flow: Flow<*>): Flow<*> = when (flow) {
        is StateFlow<*> -> flow
        else -> wrapWith(flow, IDENTITY, EQUALS)
    }
    fun wrapWith(flow: Flow<*>, keyTransformer: Function1<Any?, Any?>, equalsFn: Function2<Any?, Any?, Boolean>): Flow<*> {
        return when {
            // A flow that already wraps with this same key and equality pair is returned as it is,
            // so it is not wrapped twice.
            flow is DistinctFlowImpl<*> && flow.keySelector === keyTransformer && flow.areEquivalent === equalsFn -> flow
            else -> DistinctFlowImpl(flow, keyTransformer, equalsFn)
        }
    }

    object EqualsFunction : Lambda<Boolean>(2), Function2<Any?, Any?, Boolean> {
        override fun invoke(old: Any?, new: Any?): Boolean {
            return old == new
        }
    }

    object IdentityFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(key: Any?): Any? {
            return key
        }
    }
}
