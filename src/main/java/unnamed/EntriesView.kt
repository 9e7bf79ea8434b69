/*
 * Reads the size from the builder on every call, so it tracks later changes. Iteration uses
 * BuilderIterator with an identity transform and hands back its entries unchanged.
 */
package unnamed

/**
 * The entries of a map builder, live: removing or setting an entry changes the builder; adding is
 * unsupported.
 */
internal class EntriesView<K, V>(
    private val builder: PersistentHashMapBuilder<K, V>,
) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
    override val size: Int
        get() = builder.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = BuilderIterator(builder) { it }
}
