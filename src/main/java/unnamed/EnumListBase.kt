package unnamed

/** Read-only list base of [EnumEntryList], with the index check its get uses. */
abstract class EnumListBase<E> : AbstractList<E>() {
    companion object {
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }
    }
}
