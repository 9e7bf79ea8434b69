/*
 * Pairs a composition local with a value to provide and a canOverride flag.
 */
package unnamed

import androidx.compose.runtime.CompositionLocal

class ProvidedValue<T>(
    val compositionLocal: CompositionLocal<T>,
    val value: T,
    val canOverride: Boolean,
)
