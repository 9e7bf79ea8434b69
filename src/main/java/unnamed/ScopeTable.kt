/*
 * Maps objects to ints with two parallel arrays that share one index and are searched in a line.
 * Each add therefore costs time in proportion to size; both arrays start with four slots.
 */
package unnamed

/**
 * Compose's IdentityArrayIntMap: the instances a scope read, each with the token it was read under.
 * The first size entries of keys and values are in use; keys are matched by identity.
 */
class ScopeTable {
    var size = 0
    var keys: Array<Any?> = arrayOfNulls(4)
    var values = IntArray(4)

    /**
     * Stores value for key and returns the value it replaced, or -1 when key was not there.
     */
    fun add(key: Any, value: Int): Int {
        // Keys are compared with ===, so two equal but distinct objects get separate entries.
        for (i in 0 until size) {
            if (keys[i] === key) {
                val previous = values[i]
                values[i] = value
                return previous
            }
        }
        // Grows only when every slot is used: at size 4 both arrays become length 8, which keeps
        // keys[i] paired with values[i].
        if (size == keys.size) {
            keys = keys.copyOf(size * 2)
            values = values.copyOf(size * 2)
        }
        keys[size] = key
        values[size] = value
        size++
        return -1
    }
}
