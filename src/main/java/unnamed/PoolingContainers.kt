package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.descendants
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R

/**
 * Registers a [listener] in the [ListenerRegistry] of this [View].
 *
 * @see [removePoolingContainerListener]
 */
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    listenerHolder.addListener(listener)
}

/**
 * Notifies the listeners of every view in this [View]'s tree that it is being released.
 *
 * @see [removePoolingContainerListener]
 * @see [addPoolingContainerListener]
 */
fun View.releaseViewTree() {
    allViews.forEach {
        // Reading listenerHolder stores an empty registry on every view that had none.
        it.listenerHolder.notifyRelease()
    }
}

/**
 * Notifies the listeners of every descendant of this group that it is being released.
 */
fun ViewGroup.releaseGroupTree() {
    descendants.forEach {
        it.listenerHolder.notifyRelease()
    }
}

/**
 * Returns the [ListenerRegistry] stored in the tag of the [View], creating and storing one if
 * there is none yet.
 */
val View.listenerHolder: ListenerRegistry
    get() =
        getTag(poolingContainerListenerHolderTag) as ListenerRegistry?
            ?: ListenerRegistry().also { setTag(poolingContainerListenerHolderTag, it) }

/**
 * Returns whether this view is marked as a pooling container.
 */
fun View.isPoolingContainer(): Boolean = getTag(isPoolingContainerTag) as? Boolean == true

/**
 * @return `true` if any ancestor of the `View` is a pooling container.
 */
fun View.hasPoolingContainerParent(): Boolean {
    // Ancestors may be ViewParents that are not Views; those never count.
    return ancestors.any { it is View && it.isPoolingContainer() }
}

/**
 * Removes a previously registered [listener] from the [View].
 * @see [addPoolingContainerListener]
 */
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    // Removing from a view that never had listeners still attaches an empty registry.
    listenerHolder.removeListener(listener)
}

/**
 * Marks whether a [View] is a pooling container.
 *
 * @param[value] Whether `this` `View` should be considered a pooling container.
 *
 * @see [isPoolingContainer]
 */
fun View.setPoolingContainer(value: Boolean) {
    setTag(isPoolingContainerTag, value)
}

/**
 * setTag keys must be resource ids, which keeps these tags from clashing with others.
 */
val poolingContainerListenerHolderTag = R.id.pooling_container_listener_holder_tag

val isPoolingContainerTag = R.id.is_pooling_container_tag
