/*
 * Presents a persistent map's entries as a set: size and membership read the map, and iteration
 * wraps its entry iterator.
 */
package unnamed

// Read-only view of the entries of a persistent map
class MapEntrySet(val map: AbstractPersistentMap<Any?, Any?>) : AbstractCollectionView(), EntrySet {

    override val size: Int
        get() = map.size

    override fun contains(element: Any?): Boolean {
        if (element !is Map.Entry<*, *>) return false

        val key = element.key
        val value = element.value

        map[key]?.also { mapValue ->
            return mapValue == value
        }

        // A null lookup means either a missing key or a null value, so key presence decides.
        return value == null && key in map
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<Any?, Any?>> {
        val mapIterator = map.entryIterator()
        return EntryIterator(mapIterator)
    }
}
