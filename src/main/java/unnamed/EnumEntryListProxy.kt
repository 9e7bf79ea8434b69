/*
 * The class is taken from the array's component type, so even an empty array still names its enum.
 */
package unnamed

import java.io.Serializable

/** Serialized form of [EnumEntryList]: only the enum class is written; reading builds the list anew. */
class EnumEntryListProxy<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val c: Class<E> = entries.javaClass.componentType as Class<E>

    private fun readResolve(): Any = EnumEntryList(c.enumConstants)
}
