/*
 * Base for back-gesture callbacks: subclasses implement handleOnBackPressed and may override the
 * start, progress and cancel hooks. The enabled flag notifies one internally registered listener
 * on each assignment, and a list of CancelHandle objects can be cancelled together through
 * cancelAll.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import androidx.activity.BackEventCompat

abstract class BackCallbackHandler(enabled: Boolean) {

    private var enabledChangedCallback: (() -> Unit)? = null
    /**
     * Each assignment invokes the listener, even when the new value equals the old one.
     */
    var enabled: Boolean = enabled
        set(value) {
            field = value
            enabledChangedCallback?.invoke()
        }
    /**
     * Copy-on-write list, so cancelAll iterates a snapshot that concurrent add or remove calls do
     * not disturb.
     */
    private val cancellables = CopyOnWriteArrayList<CancelHandle>()

    abstract fun handleOnBackPressed()

    open fun onBackStarted(backEvent: BackEventCompat) {}

    open fun onBackProgressed(backEvent: BackEventCompat) {}

    open fun onBackCancelled() {}

    internal fun getEnabledChangedCallback(): (() -> Unit)? = enabledChangedCallback

    /**
     * Holds at most one listener: setting replaces any earlier one, and null removes it.
     */
    internal fun setEnabledChangedCallback(callback: (() -> Unit)?) {
        enabledChangedCallback = callback
    }

    internal fun addCancellable(cancellable: CancelHandle) {
        cancellables.add(cancellable)
    }

    internal fun removeCancellable(cancellable: CancelHandle) {
        cancellables.remove(cancellable)
    }

    internal fun cancelAll() {
        cancellables.forEach(CancelHandle::cancel)
    }
}
