package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

/**
 * kotlinx.coroutines' sharing config: the upstream to share, the extra buffer and its overflow,
 * and the context the sharing coroutine runs in.
 */
class FlowConfig<T>(
    val source: Flow<T>,
    val capacity: Int,
    val onBufferOverflow: BufferOverflow,
    val context: CoroutineContext,
)
