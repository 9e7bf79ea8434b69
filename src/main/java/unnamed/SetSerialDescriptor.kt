/*
 * elements returns the element descriptors as a Set, so no descriptor appears twice and no order
 * is promised.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor that already holds its element descriptors as a set. */
interface SetSerialDescriptor {
    fun elements(): Set<SerialDescriptor>
}
