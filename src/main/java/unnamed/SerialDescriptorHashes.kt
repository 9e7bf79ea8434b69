package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

/**
 * Calculates descriptor hash from the serial name, the type parameters
 * and the names and kinds of the element descriptors
 */
fun SerialDescriptor.computeDescriptorHash(typeParams: Array<SerialDescriptor>): Int {
    // Combines values with a multiplier of 31; type parameters are hashed by content, not by array
    // identity.
    var result = serialName.hashCode()
    result = 31 * result + typeParams.contentHashCode()

    val elementDescriptors = elementDescriptors
    var typeHash = 1
    // Names and kinds are hashed separately and depend on element order; no elements leaves both
    // at 1.
    for (elementTypeDescriptor in elementDescriptors) {
        typeHash = 31 * typeHash + elementTypeDescriptor.serialName.hashCode()
    }

    var kindHash = 1
    for (elementTypeDescriptor in elementDescriptors) {
        kindHash = 31 * kindHash + (elementTypeDescriptor.kind?.hashCode() ?: 0)
    }

    result = 31 * result + typeHash
    result = 31 * result + kindHash
    return result
}
