/*
 * A single-method hook whose implementer is handed a block that takes a Composer and an Int.
 */
package unnamed

import androidx.compose.runtime.Composer

/**
 * Compose's ScopeUpdateScope: takes the block that restarts a scope.
 */
interface ScopeMarker {
    fun setRestartBlock(block: (Composer, Int) -> Unit)
}
