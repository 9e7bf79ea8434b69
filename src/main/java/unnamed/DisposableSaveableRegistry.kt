/*
 * Forwards every SaveableStateRegistry call to the wrapped registry through Kotlin's by
 * delegation, and adds dispose, which runs the onDispose action it was given.
 */
package unnamed

import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * Compose's DisposableSaveableStateRegistry: a SaveableStateRegistry plus the action that undoes its
 * registration with the saved-state registry.
 */
class DisposableSaveableRegistry(
    saveableStateRegistry: SaveableStateRegistry,
    private val onDispose: () -> Unit
) : SaveableStateRegistry by saveableStateRegistry {
    /**
     * Runs onDispose on every call, since nothing here records whether it already ran.
     */
    fun dispose() {
        onDispose()
    }
}
