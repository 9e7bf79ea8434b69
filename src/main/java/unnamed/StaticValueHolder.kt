package unnamed

import androidx.compose.runtime.State

/**
 * Provides a static value holder as [State]. The value never updates.
 *
 * @param value the value to be held
 */
private data class StaticValueHolder<T>(
    override val value: T
) : State<T>
