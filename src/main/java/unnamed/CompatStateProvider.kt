/*
 * Exposes the flag as Compose State, so composables that read it recompose when its value changes.
 */
package unnamed

import androidx.compose.runtime.State

/** Tells, as observable state, whether the emoji font has loaded. */
interface CompatStateProvider {
    fun loadState(): State<Boolean>
}
