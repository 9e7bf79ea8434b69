/*
 * Links a Compose SaveableStateRegistry to an owner's SavedStateRegistry. The key comes from the
 * view's parent, any restored state is read back under that key, and a provider saves the values
 * as a Bundle of parcelable lists. isSaveable decides which values are accepted.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.R
import androidx.savedstate.SavedStateRegistryOwner
import java.util.ArrayList

/**
 * isSaveable accepts any instance of these classes, subclasses included.
 */
val savableTypes = arrayOf<Class<*>>(
    java.io.Serializable::class.java,
    android.os.Parcelable::class.java,
    String::class.java,
    android.util.SparseArray::class.java,
    android.os.Binder::class.java,
    android.util.Size::class.java,
    android.util.SizeF::class.java
)

fun rememberViewSaveable(view: View, owner: SavedStateRegistryOwner): DisposableSaveableRegistry {
    val parent = view.parent as View
    val key = parent.getTag(R.id.compose_view_saveable_id_tag) as? String
    return createViewSaveable(
        key ?: parent.id.toString(),
        owner
    )
}

fun createViewSaveable(id: String, savedStateRegistryOwner: SavedStateRegistryOwner): DisposableSaveableRegistry {
    // Example: id "42" gives the key "SaveableStateRegistry:42".
    val fullKey = "${SaveableStateRegistry::class.java.simpleName}:$id"

    val registry = savedStateRegistryOwner.savedStateRegistry

    // The restored bundle can be consumed only once, so it is read here; null starts the registry
    // empty.
    val stateHolder = SaveableStateRegistry(registry.consumeRestoredStateForKey(fullKey)?.let { bundleToMap(it) }, IsSaveableFilter)

    var registered = false
    // A second provider under the same key makes registerSavedStateProvider throw, so only the first one is
    // saved.
    try {
        registry.registerSavedStateProvider(fullKey) { toSavedBundle(stateHolder.performSave()) }
        registered = true
    } catch (ignored: IllegalArgumentException) {
        // Registration failed; the state is then not saved under this key.
    }
    return DisposableSaveableRegistry(stateHolder) {
        // The provider is removed only if this call registered it, so another holder's provider
        // under the same key stays.
        if (registered) registry.unregisterSavedStateProvider(fullKey)
    }
}

internal fun isSaveable(value: Any?): Boolean =
    if (value is SnapshotMutableState<*>) {
        if (value.policy === structuralEqualityPolicy<Any?>() ||
            value.policy === referentialEqualityPolicy<Any?>() ||
            value.policy === neverEqualPolicy<Any?>()
        ) {
            val applied = value.value
            if (applied == null) true else isSaveable(applied)
        } else {
            false
        }
    } else if (value is Function<*> && value is java.io.Serializable) {
        false
    } else {
        savableTypes.any { it.isInstance(value) }
    }

private fun toSavedBundle(map: Map<String, List<Any?>>): Bundle {
    val bundle = Bundle()
    for ((key, value) in map) {
        // Other list types are copied because putParcelableArrayList needs an ArrayList.
        val list = if (value is ArrayList<Any?>) value else ArrayList(value)
        bundle.putParcelableArrayList(key, list as ArrayList<Parcelable?>)
    }
    return bundle
}

private fun bundleToMap(bundle: Bundle): Map<String, List<Any?>> =
    bundle.keySet().associateWith { bundle.getParcelableArrayList<Parcelable>(it) as ArrayList<Any?> }
