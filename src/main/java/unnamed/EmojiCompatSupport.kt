/*
 * Exposes whether EmojiCompat has loaded as Compose state. The state is created only once
 * EmojiCompat is configured, and InitCallback later replaces the cached value when loading
 * succeeds or fails.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.emoji2.text.EmojiCompat

/**
 * Provides whether [EmojiCompat] has finished loading as observable state.
 */
class EmojiCompatSupport : CompatStateProvider {

    /**
     * Stays null while EmojiCompat is unconfigured, so loadState tries to create it again on each
     * call.
     */
    var compatState: State<Boolean>? =
        if (EmojiCompat.isConfigured()) {
            createCompatState()
        } else {
            null
        }

    override fun loadState(): State<Boolean> {
        return compatState
            ?: if (EmojiCompat.isConfigured()) {
                createCompatState().also { compatState = it }
            } else {
                MK.a()
            }
    }

    fun createCompatState(): State<Boolean> {
        val compat = EmojiCompat.get()
        return if (compat.loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // Starts as false and registers a callback that sets it to true when initialization
            // finishes.
            mutableStateOf<Boolean>(false).also { state ->
                compat.registerInitCallback(InitCallback(state, this))
            }
        } else {
            V40(true)
        }
    }
}
