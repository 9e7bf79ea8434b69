/*
 * Maps notification types to and from their wire strings through a hand-written serializer
 * registered on the enum.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = NotificationType.Companion::class)
enum class NotificationType(val value: String) {
    Default("DEFAULT"),
    SecondChance("SECOND_CHANCE");

    companion object : KSerializer<NotificationType?> {
        /**
         * Describes the type as a plain string named AppNotificationType.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AppNotificationType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: NotificationType?) {
            // A null value writes nothing at all.
            value?.value?.let { encoder.encodeString(it) }
        }

        /**
         * Any string other than SECOND_CHANCE, including unknown ones, decodes to Default instead
         * of failing.
         */
        override fun deserialize(decoder: Decoder): NotificationType = when (decoder.decodeString()) {
            "SECOND_CHANCE" -> SecondChance
            else -> Default
        }
    }
}
