/*
 * A cold flow operator. Every collect starts with no previous key, so the dedup state is not
 * shared between collectors.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a value of [upstream] only when its key, by [keySelector], is not equivalent, by
 * [areEquivalent], to the key of the value emitted before it. The first value always passes.
 */
class DistinctFlowImpl<T>(
    private val upstream: Flow<T>,
    val keySelector: (T) -> Any?,
    val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // A private sentinel rather than null, so null can be a real key; the first value passes
        // because the sentinel matches no key.
        var previousKey: Any? = NoKey
        upstream.collect { value ->
            val key = keySelector(value)
            if (previousKey === NoKey || !areEquivalent(previousKey, key)) {
                // Updated only on emit, so each value is compared with the last emitted key: keys
                // 1, 1, 2, 1 emit the first, third and fourth values.
                previousKey = key
                collector.emit(value)
            }
        }
    }

    private object NoKey
}
