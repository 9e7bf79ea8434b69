/*
 * Throws a MissingFieldException naming each element that is required in the mask but was never
 * loaded.
 */
package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

internal object MissingFieldThrower {
    @JvmStatic
    fun throwMissingFields(
        loadedFields: Int,
        allComponentsBitMask: Int,
        descriptor: SerialDescriptor,
    ) {
        val missingFields = mutableListOf<String>()
        // For example, loaded 0b101 and required 0b111 give 0b010, so only element 1 is reported.
        var mask = (loadedFields.inv() and allComponentsBitMask)
        for (i in 0..31) {
            if ((mask and 1) != 0)
                missingFields += descriptor.getElementName(i)
            mask = mask ushr 1
        }
        throw MissingFieldException(missingFields, descriptor.serialName)
    }
}
