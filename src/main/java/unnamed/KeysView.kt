/*
 * size always reads the builder's current size, and iteration maps each builder entry to its key
 * through BuilderIterator.
 */
package unnamed

/** The keys of a map builder, live: removing a key removes its entry; adding is unsupported. */
internal class KeysView<K, V>(private val builder: PersistentHashMapBuilder<K, V>) : AbstractMutableSet<K>() {
    override val size: Int
        get() = builder.size

    override fun add(element: K): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<K> = BuilderIterator(builder) { it.key }
}
