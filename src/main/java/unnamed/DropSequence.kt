/*
 * Skips the first count elements of a sequence lazily, and merges later drop and take calls into
 * one wrapper while the sum fits in Int.
 */
package unnamed

internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, SkippableSequence {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(i: Int): Sequence<T> {
        // Example: count 3 then drop(2) gives one wrapper skipping 5; on Int overflow the sum is
        // negative, so this wrapper is nested instead.
        val newCount = count + i
        return if (newCount < 0) DropSequence(this, i) else DropSequence(sequence, newCount)
    }

    override fun take(i: Int): Sequence<T> {
        val newCount = count + i
        return if (newCount < 0) LimitedSequence(this, i) else SlicedSequence(sequence, count, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        // Skipping runs at the first hasNext or next call and stops early if the source runs out.
        private fun drop() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }
    }
}
