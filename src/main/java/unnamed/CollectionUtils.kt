/*
 * Collects a descriptor's element descriptors into a set, with a shortcut for SetSerialDescriptor,
 * and turns a null or empty list into one shared empty array.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

fun SerialDescriptor.toSet(): Set<SerialDescriptor> {
    if (this is SetSerialDescriptor) {
        return elements()
    } else {
        // Equal element descriptors collapse into one entry, so the set can hold fewer than
        // elementsCount items.
        val set = HashSet<SerialDescriptor>(elementsCount)

        for (i in 0 until elementsCount) {
            set.add(getElementDescriptor(i))
        }

        return set
    }
}

val EMPTY_ARRAY: Array<SerialDescriptor> = emptyArray<SerialDescriptor>()

fun toTypedArray(collection: List<SerialDescriptor>?): Array<SerialDescriptor> {
    val nonEmpty = collection?.takeIf { it.isNotEmpty() }
    return nonEmpty?.toTypedArray() ?: EMPTY_ARRAY
}
