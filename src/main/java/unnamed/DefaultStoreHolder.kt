/*
 * Composition local supplying a DD0, which StoreFactory builds when no value is provided.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val defaultStore: ProvidableCompositionLocal<DD0> = compositionLocalOf(defaultFactory = StoreFactory)
