/*
 * Copies each key and value into a new SimpleImmutableEntry, whose setValue throws. Callers
 * therefore cannot write through to the source map, and remove always throws.
 */
package unnamed

import java.util.AbstractMap.SimpleImmutableEntry

/** Iterates a map's entries for a read-only view: the entries can't be set, nor removed. */
class EntryIterator(
    private val entries: Iterator<Map.Entry<Any?, Any?>>,
) : MutableIterator<MutableMap.MutableEntry<Any?, Any?>> {
    override fun hasNext(): Boolean = entries.hasNext()

    override fun next(): MutableMap.MutableEntry<Any?, Any?> {
        val entry = entries.next()
        return SimpleImmutableEntry(entry.key, entry.value)
    }

    override fun remove() = throw UnsupportedOperationException("read-only view")
}
