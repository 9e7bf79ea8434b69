/*
 * Subclasses supply the element count through count(), which size always returns.
 */
package unnamed

import java.util.AbstractCollection

abstract class SizedCollection : AbstractCollection<Any>() {
    final override val size: Int
        get() = count()

    abstract fun count(): Int
}
