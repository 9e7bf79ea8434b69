/*
 * Every edit copies the whole map into a new LinkedHashMap, which keeps insertion order. Put and
 * remove report to the builder through oldValue and updateSize; a merge reports only the shared
 * keys, through its counter.
 */
package unnamed

/**
 * A node of kotlinx.collections.immutable's persistent hash map. This one keeps all of its entries
 * in [map], at one level, so the key hash and shift that callers pass aren't needed to find an
 * entry. A node is never changed: an edit returns a new node, or this one when nothing changed.
 * The edits through a builder ([mutator]) leave the replaced value in its oldValue and keep its
 * size up to date.
 */
internal class TrieNode<K, V>(val map: Map<K, V>) {

    /** Whether [key] has an entry. */
    fun k(keyHash: Int, key: K, shift: Int): Boolean = map.containsKey(key)

    /** The value of [key], or null. */
    fun o(keyHash: Int, key: K, shift: Int): V? = map[key]

    /** Puts [value] for [key]. */
    fun D(keyHash: Int, key: K, value: V, shift: Int, mutator: PersistentHashMapBuilder<K, V>): TrieNode<K, V> {
        // An existing key leaves the size as it is; only a new key adds one.
        if (map.containsKey(key)) {
            val old = map[key]
            mutator.oldValue = old
            // An identical value returns this node, yet oldValue is still set: putting 1 for key a
            // when a already holds that same 1 changes nothing else.
            if (old === value) return this
        } else {
            mutator.updateSize(mutator.size + 1)
        }
        return TrieNode(LinkedHashMap(map).apply { put(key, value) })
    }

    /**
     * Puts every entry of [otherNode], whose values win; [intersectionCounter] counts the keys both
     * nodes have. The caller sets the size.
     */
    fun E(
        otherNode: TrieNode<K, V>,
        shift: Int,
        intersectionCounter: DeltaCounter,
        mutator: PersistentHashMapBuilder<K, V>,
    ): TrieNode<K, V> {
        // An empty other node changes nothing and counts nothing.
        if (otherNode.map.isEmpty()) return this
        val merged = LinkedHashMap(map)
        for ((key, value) in otherNode.map) {
            // Shared keys are counted before being overwritten: merging {a, b} with {b, c} counts
            // 1 and gives {a, b, c}, with b's value taken from otherNode.
            if (merged.containsKey(key)) intersectionCounter.addDelta(1)
            merged[key] = value
        }
        return TrieNode(merged)
    }

    /** Removes [key]; null when no entry is left. */
    fun G(keyHash: Int, key: K, shift: Int, mutator: PersistentHashMapBuilder<K, V>): TrieNode<K, V>? {
        // A missing key returns this node and leaves the builder untouched.
        if (!map.containsKey(key)) return this
        mutator.oldValue = map[key]
        mutator.updateSize(mutator.size - 1)
        return without(key)
    }

    /** Removes [key] only while it maps to [value]; null when no entry is left. */
    fun H(keyHash: Int, key: K, value: V, shift: Int, mutator: PersistentHashMapBuilder<K, V>): TrieNode<K, V>? {
        // Values are compared with equals; a mismatch leaves the node and the size unchanged, and
        // oldValue is not set here.
        if (!map.containsKey(key) || map[key] != value) return this
        mutator.updateSize(mutator.size - 1)
        return without(key)
    }

    private fun without(key: K): TrieNode<K, V>? =
        if (map.size == 1) null else TrieNode(LinkedHashMap(map).apply { remove(key) })

    companion object {
        // One shared empty node, typed Nothing so it can serve for any K and V.
        private val EMPTY = TrieNode<Nothing, Nothing>(emptyMap())

        /** The node with no entries. */
        fun a(): TrieNode<Nothing, Nothing> = EMPTY
    }
}
