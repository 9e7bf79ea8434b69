/*
 * Adapts a builder's entries to a mutable iterator. It walks the builder root's map entries and
 * wraps each one in an entry whose setValue writes back through the builder's put. remove deletes
 * the last returned key through the builder's remove.
 */
package unnamed

import java.util.AbstractMap.SimpleEntry

/**
 * Iterates what a map builder held when the iterator was made, giving [transform] of each entry.
 * remove() removes the last entry from the builder; an entry's setValue puts into the builder.
 */
internal class BuilderIterator<K, V, T>(
    private val builder: PersistentHashMapBuilder<K, V>,
    private val transform: (MutableMap.MutableEntry<K, V>) -> T,
) : MutableIterator<T> {
    private val entries = builder.root.map.entries.iterator()
    private var last: Map.Entry<K, V>? = null

    override fun hasNext(): Boolean = entries.hasNext()

    override fun next(): T {
        val entry = entries.next()
        last = entry
        return transform(BuilderEntry(builder, entry.key, entry.value))
    }

    override fun remove() {
        val entry = checkNotNull(last) { "next() has not been called" }
        builder.remove(entry.key)
        // Cleared so that a second remove() without a new next() fails the checkNotNull and throws
        // IllegalStateException.
        last = null
    }

    private class BuilderEntry<K, V>(
        private val builder: PersistentHashMapBuilder<K, V>,
        key: K,
        value: V,
    ) : SimpleEntry<K, V>(key, value) {
        /**
         * Writes through the builder first, then updates this copy so getValue matches;
         * SimpleEntry returns the value this entry held before.
         */
        override fun setValue(value: V): V {
            builder.put(key, value)
            return super.setValue(value)
        }
    }
}
