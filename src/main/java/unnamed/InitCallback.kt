/*
 * When EmojiCompat initializes, sets the shared state to true and caches V40(true) in
 * EmojiCompatSupport. On failure it caches MK.a() instead.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.emoji2.text.EmojiCompat

class InitCallback(
    private val state: MutableState<Boolean>,
    private val support: EmojiCompatSupport,
) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        state.value = true
        support.compatState = V40(true)
    }

    override fun onFailed(throwable: Throwable?) {
        support.compatState = MK.a()
    }
}
