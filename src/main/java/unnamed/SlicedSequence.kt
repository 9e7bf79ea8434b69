/*
 * A lazy slice: each iterator walks the source, skips the elements before startIndex and stops at
 * endIndex. position counts the source elements consumed so far.
 */
package unnamed

/** The elements of [sequence] from index [startIndex] up to, not including, [endIndex]. */
internal class SlicedSequence<T>(
    private val sequence: Sequence<T>,
    private val startIndex: Int,
    private val endIndex: Int
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var position = 0

        // The skip runs on the first hasNext or next, and stops early if the source runs out.
        private fun drop() {
            // After the first run this loop does nothing, since position has reached startIndex or
            // the source has run out.
            while (position < startIndex && iterator.hasNext()) {
                iterator.next()
                position++
            }
        }

        override fun hasNext(): Boolean {
            drop()
            // With startIndex 2 and endIndex 4 over a, b, c, d, e: a and b are skipped, c and d
            // are returned, then position 4 ends the slice.
            return position < endIndex && iterator.hasNext()
        }

        override fun next(): T {
            drop()
            // Checked before anything is consumed, so a call past endIndex throws without
            // advancing the source.
            if (position >= endIndex) throw NoSuchElementException()
            position++
            return iterator.next()
        }
    }
}
