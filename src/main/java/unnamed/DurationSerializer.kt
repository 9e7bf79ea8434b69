/*
 * Serializes a kotlin.time.Duration as an ISO-8601 duration string, so 90 seconds is written as
 * "PT1M30S" and read back from that same form.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Duration

object DurationSerializer : KSerializer<Duration> {
    /**
     * The descriptor declares a string primitive to match encodeString and decodeString. A
     * malformed string makes parseIsoString throw IllegalArgumentException.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Duration) = encodeIsoString(encoder, value)
    override fun deserialize(decoder: Decoder): Duration = decodeIsoString(decoder)

    fun decodeIsoString(decoder: Decoder) = Duration.parseIsoString(decoder.decodeString())

    fun encodeIsoString(encoder: Encoder, value: Duration) = encoder.encodeString(value.toIsoString())

}
