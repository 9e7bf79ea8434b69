/*
 * A ScrollableState that hands each scroll delta to onDelta, which returns how much it consumed.
 * scroll runs its block under a MutatorMutex, so a new scroll of equal or higher priority cancels
 * the running one. isScrollInProgress is true only while a block is executing.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

class ScrollDeltaState(val onDelta: (Float) -> Float) : ScrollableState {

    private val nestedScrollScope: ScrollScope = object : ScrollScope {
        override fun scrollBy(pixels: Float): Float {
            // A NaN delta is ignored and reported as zero consumed.
            if (pixels.isNaN()) return 0f
            return onDelta(pixels)
        }
    }
    private val mutatorMutex = MutatorMutex()
    private val isScrollingState = mutableStateOf(false)
    override val isScrollInProgress: Boolean
        get() = isScrollingState.value

    override fun dispatchRawDelta(delta: Float): Float {
        // Raw deltas bypass the mutex and never set the scrolling flag.
        return onDelta(delta)
    }

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        coroutineScope {
            mutatorMutex.mutateWith(nestedScrollScope, scrollPriority) {
                isScrollingState.value = true
                try {
                    block()
                } finally {
                    // The flag is cleared in finally, so a scroll cancelled by a competing one
                    // still resets it.
                    isScrollingState.value = false
                }
            }
        }
    }
}
