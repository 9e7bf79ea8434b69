/*
 * Lookups go through findEntry with a composition local, and edits go through builder, whose build
 * gives the edited map.
 */
package unnamed

import androidx.compose.runtime.CompositionLocal

/** Compose runtime's persistent composition-local map: reads by local, and a builder for edits. */
internal interface PersistentMap {
    fun builder(): Builder

    fun findEntry(key: CompositionLocal<Any?>): Any?

    /** Collects edits to a map, then builds the edited map. */
    interface Builder {
        fun build(): PersistentMap
    }
}
