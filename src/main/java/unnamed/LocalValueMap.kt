/*
 * A null from get can't tell a missing key from a null value, which is why contains exists.
 */
package unnamed

import androidx.compose.ui.modifier.ModifierLocal

/** The modifier-local values a node provides, by key; check contains before get. */
abstract class LocalValueMap {
    abstract fun get(key: ModifierLocal<*>): Any?

    abstract fun contains(key: ModifierLocal<*>): Boolean
}
