/*
 * Only a namespace; its interface adds build to MutableMap for the map builders.
 */
package unnamed

/** kotlinx.collections.immutable's map types, as far as the map builders use them. */
object MapTypes {
    /** A mutable map that builds an immutable map of what it holds. */
    interface MutableMapOperations<K, V> : MutableMap<K, V> {
        fun build(): Map<K, V>
    }
}
