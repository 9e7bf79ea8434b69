/*
 * Keeps ints in a list as a binary heap with the largest value at index 0. add sifts a new value
 * up past smaller parents, peek reads the root, and poll removes the root value.
 */
package unnamed

class IntMinHeap(
    @JvmField val list: MutableList<Int> = mutableListOf()
) {

    fun add(element: Int): Unit {

        // Only duplicates equal to the root or the last slot are skipped; other duplicates are
        // still inserted.
        if (list.isNotEmpty()) {
            if (list[0] == element) {
                return
            }

            if (list[list.size - 1] == element) {
                return
            }
        }

        var index = list.size
        list.add(element)
        while (index > 0) {
            // Parent of zero-based index: index 4 gives (5 >>> 1) - 1 = 1.
            val parentIndex = (index + 1).ushr(1) - 1
            val parent = list[parentIndex]
            if (element <= parent) break
            list[index] = parent
            index = parentIndex
        }

        list[index] = element
    }

    fun isNotEmpty(): Boolean {
        return list.isNotEmpty()
    }

    fun peek(): Int {
        return list.first()
    }
    fun poll(): Int {

        if (list.size <= 0) runtimeError("Set is empty")
        val max = list[0]
        // Repeats while the new root still equals max, so copies drop out together. For example,
        // [5,5,3] returns 5 and leaves [3].
        while (list.isNotEmpty() && list[0] == max) {
            list[0] = list.last()
            list.removeAt(list.size - 1)
            val size = list.size
            val half = size.ushr(1)
            var k = 0
            while (k < half) {
                val element = list[k]
                val leftIndex = 2 * (k + 1) - 1
                val left = list[leftIndex]
                val rightIndex = 2 * (k + 1)
                if (rightIndex < size) {
                    val right = list[rightIndex]
                    // Sift-down follows the larger child and stops when neither child exceeds the
                    // moved value.
                    if (right > left) {
                        if (right <= element) break
                        list[k] = right
                        list[rightIndex] = element
                        k = rightIndex
                        continue
                    }
                }
                if (left <= element) break
                list[k] = left
                list[leftIndex] = element
                k = leftIndex
            }
        }

        return max
    }
}
