/*
 * Exposes a replaceable enter/exit transition as an AnimatedVisibilityScope, plus snapshot state
 * holding an IntSize whose readers observe changes.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize

class TransitionHolder(
    override var transition: Transition<EnterExitState>
) : AnimatedVisibilityScope {
    /**
     * The state starts at IntSize.Zero.
     */
    val state = mutableStateOf(IntSize.Zero)
}
