/*
 * Each call to iterator starts a fresh counter and a fresh iterator of sequence. Iteration stops
 * at count elements or when sequence runs out, whichever comes first.
 */
package unnamed

/** The first [count] elements of [sequence]. */
internal class LimitedSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        override fun next(): T {
            if (left == 0) throw NoSuchElementException()
            left--
            return iterator.next()
        }

        override fun hasNext(): Boolean = left > 0 && iterator.hasNext()
    }
}
