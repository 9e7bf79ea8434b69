package unnamed

import androidx.compose.runtime.CompositionLocal

/** Compose runtime's reads from a composition-local map. */
internal object PersistentMapUtils {
    /** The value of the State [map] holds for [key], or null when it holds none. */
    fun d(map: PersistentHashMap, key: CompositionLocal<Any?>): Any? = map[key]?.value
}
