/*
 * Reads size straight from the builder and iterates its entries through BuilderIterator, mapping
 * each to its value, so changes to the builder show at once.
 */
package unnamed

/** The values of a map builder, live: removing a value removes its entry; adding is unsupported. */
internal class ValuesView<K, V>(private val builder: PersistentHashMapBuilder<K, V>) : AbstractMutableCollection<V>() {
    override val size: Int
        get() = builder.size

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<V> = BuilderIterator(builder) { it.value }
}
