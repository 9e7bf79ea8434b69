/*
 * Joins a coroutine context with a MutableState, and forwards every value read and write to that
 * state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ScopedStateHolder<T>(
    state: MutableState<T>,
    override val coroutineContext: CoroutineContext
) : CoroutineScope, MutableState<T> by state
