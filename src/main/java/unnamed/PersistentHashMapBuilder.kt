/*
 * A mutable map over a hash trie that starts from a persistent map's root and replaces root on
 * each edit. It passes itself into the trie calls so they can report back through oldValue and
 * size. build() returns the source map when root is still that map's root object. Otherwise it
 * wraps the current root and size in a new map.
 */
package unnamed

internal open class PersistentHashMapBuilder<K, V>(map: AbstractPersistentMap<K, V>) : AbstractMutableMap<K, V>(), MapTypes.MutableMapOperations<K, V> {

	private var map: AbstractPersistentMap<K, V> = map
	internal var ownership = MutabilityOwnership()
	internal var root: TrieNode<K, V> = map.r()
		private set

	final override var size: Int = map.size
		private set

	internal var modCount: Int = 0

	internal var oldValue: V? = null

	override val keys: MutableSet<K>
		get() = KeysView(this)

	override val values: MutableCollection<V>
		get() = ValuesView(this)

	override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
		get() = EntriesView(this)

	override fun containsKey(key: K) = root.k(key?.hashCode() ?: 0, key, 0)

	override fun get(key: K): V? = root.o(key?.hashCode() ?: 0, key, 0)

	override fun put(key: K, value: V): V? {
		oldValue = null
		root = root.D(key?.hashCode() ?: 0, key, value, 0, this)
		return oldValue
	}

	override fun putAll(from: Map<out K, V>) {
		val specializedMap = from as? AbstractPersistentMap<K, V> ?: (from as? PersistentHashMapBuilder<K, V>)?.build()
		if (specializedMap != null) {
			val counter = DeltaCounter()
			val oldSize = size
			root = root.E(
				specializedMap.r(), 0, counter, this
			)
			// counter must end as the number of keys both maps share. For example, size 5 plus 3
			// incoming keys with 1 shared gives 7.
			val newSize = oldSize + specializedMap.size - counter.count
			if (oldSize != newSize)
				updateSize(newSize)
		} else {
			super.putAll(from)
		}
	}

	override fun remove(key: K): V? {
		oldValue = null
		root = root.G(key?.hashCode() ?: 0, key, 0, this)
			?: TrieNode.a() as TrieNode<K, V>
		return oldValue
	}

	override fun remove(key: K, value: V): Boolean {
		val oldSize = size
		root = root.H(key?.hashCode() ?: 0, key, value, 0, this) ?: TrieNode.a() as TrieNode<K, V>
		// Returns true only when H changed size through this builder.
		return oldSize != size
	}

	override fun clear() {
		root = TrieNode.a() as TrieNode<K, V>
		updateSize(0)
	}

	override fun build(): AbstractPersistentMap<K, V> {
		val newMap = if (root === map.r()) {
			map
		} else {
			ownership = MutabilityOwnership()
			AbstractPersistentMap(root, size)
		}
		map = newMap
		return newMap
	}

	internal fun updateSize(newSize: Int) {
		size = newSize
		modCount++
	}
}
