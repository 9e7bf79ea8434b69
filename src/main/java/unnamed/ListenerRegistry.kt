/*
 * A listener added twice is called twice, and removeListener drops only its first occurrence.
 * notifyRelease walks downward by index, so a listener that removes itself during onRelease
 * neither fails nor shifts the listeners still to be called.
 */
package unnamed

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * androidx poolingcontainer's listener holder: the listeners a view keeps in its tag.
 */
class ListenerRegistry {
    private val listeners = ArrayList<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PoolingContainerListener) {
        listeners.remove(listener)
    }

    /**
     * Listeners are told in reverse order of registration.
     */
    fun notifyRelease() {
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRelease()
        }
    }
}
