/*
 * Declares just the three members an entry view needs, with nullable keys and values.
 */
package unnamed

/** A view of a map's entries: how many there are, whether one is there, and an iterator. */
interface EntrySet {
    val size: Int

    fun contains(element: Any?): Boolean

    fun iterator(): MutableIterator<MutableMap.MutableEntry<Any?, Any?>>
}
