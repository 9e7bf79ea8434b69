/*
 * A LocalValueMap with no entries: contains always returns false, and get throws
 * IllegalStateException for any key.
 */
package unnamed

import androidx.compose.ui.modifier.ModifierLocal

object EmptyLocalMap : LocalValueMap() {
    override fun get(key: ModifierLocal<*>): Any {
        throw IllegalStateException("")
    }

    override fun contains(key: ModifierLocal<*>): Boolean {
        return false
    }
}
