package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State

/**
 * A persistent map from composition locals to their states, backed by a trie.
 */
internal class PersistentHashMap(node: TrieNode<CompositionLocal<Any?>, State<Any?>>, size: Int) :
    AbstractPersistentMap<CompositionLocal<Any?>, State<Any?>>(node, size),
    PersistentMap {
    /** Returns a builder that starts from this map. */
    override fun builder(): Builder {
        return Builder(this)
    }

    override fun findEntry(key: CompositionLocal<Any?>): Any? {
        return PersistentMapUtils.d(this, key)
    }

    /**
     * A builder of new [PersistentHashMap]
     *
     * Use this to make multiple mutations to the map.
     */
    class Builder(map: PersistentHashMap) :
        PersistentHashMapBuilder<CompositionLocal<Any?>, State<Any?>>(map),
        PersistentMap.Builder {
        private var persistentMap: PersistentHashMap = map

        // Reuses the last built map while the trie is unchanged
        override fun build(): PersistentHashMap {
            // The identity check means repeated build() calls with no mutation in between return
            // the same map instance.
            val result =
                if (root === persistentMap.node) {
                    persistentMap
                } else {
                    // A fresh ownership token stops the builder from editing the now-shared trie
                    // nodes in place.
                    ownership = MutabilityOwnership()
                    PersistentHashMap(root, size)
                }
            // Remembering the result lets the next build() reuse it.
            persistentMap = result
            return result
        }
    }

    companion object {
        val EMPTY: PersistentHashMap =
            PersistentHashMap(TrieNode.a() as TrieNode<CompositionLocal<Any?>, State<Any?>>, 0)
    }
}
