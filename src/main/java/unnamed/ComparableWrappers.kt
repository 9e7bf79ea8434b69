package unnamed

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

object ComparableWrappers {
    private val IDENTITY = IdentityFunction
    private val EQUALS = EqualsFunction

    /**
     * StateFlow already drops equal consecutive values, so it is returned as is. Other flows get
     * an identity key and == comparison.
     */
    fun wrap(wt: Flow<*>): Flow<*> = when (wt) {
        is StateFlow<*> -> wt
        else -> wrapWith(wt, IDENTITY, EQUALS)
    }
    fun wrapWith(wt: Flow<*>, keyTransformer: Function1<Any?, Any?>, equalsFn: Function2<Any?, Any?, Boolean>): Flow<*> {
        return when {
            // Reuses a wrapper only when it holds these same function instances, so repeated
            // wrapping does not stack.
            wt is DistinctFlowImpl<*> && wt.keySelector === keyTransformer && wt.areEquivalent === equalsFn -> wt
            else -> DistinctFlowImpl(wt, keyTransformer, equalsFn)
        }
    }

    object EqualsFunction : Lambda<Boolean>(2), Function2<Any?, Any?, Boolean> {
        override fun invoke(p1: Any?, p2: Any?): Boolean {
            return p1 == p2
        }
    }

    object IdentityFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(key: Any?): Any? {
            return key
        }
    }
}
