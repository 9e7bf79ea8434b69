/*
 * Read-only, serializable List over an enum's entries array that finds elements by ordinal instead
 * of scanning. Serialization goes through writeReplace, which substitutes an EnumEntryListProxy
 * holding the array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Serializable

class EnumEntryList<E : Enum<E>>(entries: Array<E>) : AbstractList<E>(), EnumEntryCollection<E>, Serializable {
    val entries: Array<E> = entries

    override val size: Int
        get() = entries.size

    // An entry belongs to this list only if it is the very instance stored at its ordinal.
    override fun contains(element: E): Boolean {
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): E {
        // An out-of-range index throws before the array is read.
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * An instance can match only at its own ordinal, so the last index equals the first.
     */
    override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }

    private fun writeReplace(): Any {
        return EnumEntryListProxy(entries)
    }
}
