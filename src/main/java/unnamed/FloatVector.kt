/*
 * Declares an indexed float container that can be copied, reset and sized.
 */
package unnamed

sealed class FloatVector {
    abstract operator fun get(index: Int): Float
    abstract fun copy(): FloatVector
    abstract operator fun set(index: Int, value: Float)
    abstract fun size(): Int
    abstract fun reset()
}
