package unnamed

/**
 * contains is always false and get always throws, so check contains first.
 */
object EmptyLocalMap : LocalValueMap() {
    override fun get(key: LocalKey): Any {
        throw IllegalStateException("")
    }

    override fun contains(key: LocalKey): Boolean {
        return false
    }
}
