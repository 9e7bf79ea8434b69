/*
 * Supplies one fixed Coil size to every request, and counts as equal to any other provider holding
 * an equal size.
 */
package unnamed

import coil.size.Size
import coil.size.SizeResolver

class ConstantValueProvider(private val value: Size) : SizeResolver {
    override suspend fun size() = value

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ConstantValueProvider && value == other.value)
    }

    override fun hashCode() = value.hashCode()
}
