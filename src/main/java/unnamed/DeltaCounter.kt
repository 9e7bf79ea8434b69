/*
 * A mutable integer counter that callers adjust by signed deltas. Its equality and hash depend
 * only on the current count.
 */
package unnamed

internal class DeltaCounter(var count: Int = 0) {
    fun addDelta(delta: Int) { count += delta }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeltaCounter) return false
        return count == other.count
    }

    override fun hashCode() = count

    override fun toString() = "DeltaCounter(count=$count)"
}
