/*
 * Lookups hash the key, using 0 for a null key, and pass the hash, the key and 0 to the root trie
 * node. Iteration and entries come from node.map.
 */
package unnamed

/**
 * kotlinx.collections.immutable's persistent hash map: an immutable map of the [size] entries of
 * the trie [node]. Open, so a map of one key and value type can extend it.
 */
open class AbstractPersistentMap<K, V> internal constructor(
    internal val node: TrieNode<K, V>,
    override val size: Int,
) : AbstractMap<K, V>() {

    /** The trie root. */
    internal fun r(): TrieNode<K, V> = node

    override fun containsKey(key: K): Boolean = node.k(key?.hashCode() ?: 0, key, 0)

    override fun get(key: K): V? = node.o(key?.hashCode() ?: 0, key, 0)

    /**
     * Computed from node.map on each access, while size is held separately and not derived from
     * it.
     */
    override val entries: Set<Map.Entry<K, V>>
        get() = node.map.entries

    fun entryIterator(): Iterator<Map.Entry<K, V>> = entries.iterator()
}
