/*
 * Models one app notification and reads and writes it with kotlinx.serialization through the
 * nested AppNotificationSerializer. Decoding collects each field as it arrives and records in a
 * bitmask which of the ten elements were present. The secondary constructor then uses that mask to
 * reject input missing a required element and to put defaults into absent optional ones. Encoding
 * writes the three required elements every time and skips an optional one while it still holds its
 * default, unless the format asks for defaults. Element indices 0 to 9 tie the descriptor, both
 * directions, childSerializers and the constructor's bit positions together.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Makes the library use the nested AppNotificationSerializer object whenever this type is encoded
 * or decoded.
 */
@Serializable(with = AppNotification.AppNotificationSerializer::class)
data class AppNotification(
    val id: Int,
    @SerialName("playtime_campaign_id") val campaignId: Int,
    @SerialName("playtime_campaign_type") val campaignType: CampaignType,
    @SerialName("app_name") val appName: String = "",
    val description: String = "",
    @SerialName("icon_url") val iconUrl: String? = null,
    @SerialName("ts_created") val timestamp: Long? = null,
    @SerialName("type") val notificationType: NotificationType? = null,
    @SerialName("popup") val banner: AppBanner? = null,
) {
    /**
     * Declared in the body rather than the primary constructor, so equals, hashCode, toString and
     * copy ignore it and copy() always gives a fresh false. It is still serialized as element 9.
     */
    var hasRead: Boolean = false

    // Used by the serializer; the bits of seen mark the fields present in the input, the others keep their defaults
    constructor(
        seen: Int,
        id: Int,
        campaignId: Int,
        campaignType: CampaignType?,
        appName: String?,
        description: String?,
        iconUrl: String?,
        timestamp: Long?,
        notificationType: NotificationType?,
        banner: AppBanner?,
        hasRead: Boolean,
    ) : this(
        id.also {
            // The low three bits are id, campaignId and campaignType, all required. For example,
            // seen = 5 (binary 101) gives 5 and 7 = 5, so campaignId is reported as missing. The
            // check sits inside the first argument, so it runs before campaignType!! can fail with
            // a NullPointerException.
            if (7 != (seen and 7)) throwMissingFieldException(seen, 7, AppNotificationSerializer.descriptor)
        },
        campaignId,
        campaignType!!,
        if ((seen and 0x8) == 0) "" else appName!!,
        if ((seen and 0x10) == 0) "" else description!!,
        if ((seen and 0x20) == 0) null else iconUrl,
        if ((seen and 0x40) == 0) null else timestamp,
        if ((seen and 0x80) == 0) null else notificationType,
        if ((seen and 0x100) == 0) null else banner,
    ) {
        // The property initializer has already set false, so hasRead changes only when element 9
        // (bit 0x200) was decoded.
        if ((seen and 0x200) != 0) this.hasRead = hasRead
    }

    object AppNotificationSerializer : GeneratedSerializer<AppNotification> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.appsprize.data.entity.AppNotification") {
            element("id", Int.serializer().descriptor, isOptional = false)
            element("playtime_campaign_id", Int.serializer().descriptor, isOptional = false)
            element("playtime_campaign_type", CampaignType.serializer().descriptor, isOptional = false)
            element("app_name", String.serializer().descriptor, isOptional = true)
            element("description", String.serializer().descriptor, isOptional = true)
            element("icon_url", String.serializer().nullable.descriptor, isOptional = true)
            element("ts_created", Long.serializer().nullable.descriptor, isOptional = true)
            // NotificationType itself is passed wherever a serializer is expected, here and in
            // serialize, deserialize and childSerializers.
            element("type", NotificationType.descriptor, isOptional = true)
            element("popup", AppBanner.serializer().nullable.descriptor, isOptional = true)
            // Has no @SerialName, so it appears under the property name.
            element("hasRead", Boolean.serializer().descriptor, isOptional = true)
        }

        override fun serialize(encoder: Encoder, value: AppNotification) {
            val compositeOutput = encoder.beginStructure(descriptor)
            compositeOutput.encodeIntElement(descriptor, 0, value.id)
            compositeOutput.encodeIntElement(descriptor, 1, value.campaignId)
            compositeOutput.encodeSerializableElement(descriptor, 2, CampaignType.serializer(), value.campaignType)
            // An optional element is omitted when it equals its default unless the encoder asks
            // for defaults. For example, appName "" is left out and "Game" is written.
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.appName != "") compositeOutput.encodeStringElement(descriptor, 3, value.appName)
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.description != "") compositeOutput.encodeStringElement(descriptor, 4, value.description)
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.iconUrl != null) compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.iconUrl)
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.timestamp != null) compositeOutput.encodeNullableSerializableElement(descriptor, 6, Long.serializer(), value.timestamp)
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.notificationType != null) compositeOutput.encodeNullableSerializableElement(descriptor, 7, NotificationType, value.notificationType)
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.banner != null) compositeOutput.encodeNullableSerializableElement(descriptor, 8, AppBanner.serializer(), value.banner)
            // hasRead is written only when true, unless defaults are requested.
            if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || value.hasRead) compositeOutput.encodeBooleanElement(descriptor, 9, value.hasRead)
            compositeOutput.endStructure(descriptor)
        }

        /**
         * Order has to match the descriptor indices, one serializer per element.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(Int.serializer(), Int.serializer(), CampaignType.serializer(), String.serializer(), String.serializer(), String.serializer().nullable,
                Long.serializer().nullable, NotificationType, AppBanner.serializer().nullable, Boolean.serializer())
        }

        override fun deserialize(decoder: Decoder): AppNotification {
            var bitMask0 = 0
            var id: Int
            var campaignId: Int
            var campaignType: CampaignType?
            var appName: String?
            var description: String?
            var iconUrl: String?
            var timestamp: Long?
            var notificationType: NotificationType?
            var banner: AppBanner?
            var hasRead: Boolean
            val compositeInput = decoder.beginStructure(descriptor)
            // Formats that deliver every element in descriptor order take this branch, so all ten
            // are read directly.
            if (compositeInput.decodeSequentially()) {
                id = compositeInput.decodeIntElement(descriptor, 0)
                campaignId = compositeInput.decodeIntElement(descriptor, 1)
                campaignType = compositeInput.decodeSerializableElement(descriptor, 2, CampaignType.serializer(), null)
                appName = compositeInput.decodeStringElement(descriptor, 3)
                description = compositeInput.decodeStringElement(descriptor, 4)
                iconUrl = compositeInput.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
                timestamp = compositeInput.decodeNullableSerializableElement(descriptor, 6, Long.serializer(), null)
                notificationType = compositeInput.decodeNullableSerializableElement(descriptor, 7, NotificationType, null)
                banner = compositeInput.decodeNullableSerializableElement(descriptor, 8, AppBanner.serializer(), null)
                hasRead = compositeInput.decodeBooleanElement(descriptor, 9)
                // 1023 is 0x3FF, meaning all ten elements are present, so the constructor keeps
                // every decoded value.
                bitMask0 = 1023
            } else {
                // Otherwise elements can arrive in any order or not at all. These placeholders are
                // replaced by defaults in the constructor unless the matching bit gets set.
                var isDone = false
                hasRead = false
                banner = null
                notificationType = null
                timestamp = null
                iconUrl = null
                description = null
                appName = null
                campaignType = null
                campaignId = 0
                id = 0
                while (!isDone) {
                    val index = compositeInput.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> isDone = true
                        0 -> {
                            id = compositeInput.decodeIntElement(descriptor, 0)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            campaignId = compositeInput.decodeIntElement(descriptor, 1)
                            bitMask0 = bitMask0 or 2
                        }
                        2 -> {
                            // The value decoded so far is passed as the previous value, so a
                            // repeated key is decoded with that earlier result available.
                            campaignType = compositeInput.decodeSerializableElement(descriptor, 2, CampaignType.serializer(), campaignType)
                            bitMask0 = bitMask0 or 4
                        }
                        3 -> {
                            appName = compositeInput.decodeStringElement(descriptor, 3)
                            bitMask0 = bitMask0 or 8
                        }
                        4 -> {
                            description = compositeInput.decodeStringElement(descriptor, 4)
                            bitMask0 = bitMask0 or 16
                        }
                        5 -> {
                            iconUrl = compositeInput.decodeNullableSerializableElement(descriptor, 5, String.serializer(), iconUrl)
                            bitMask0 = bitMask0 or 32
                        }
                        6 -> {
                            timestamp = compositeInput.decodeNullableSerializableElement(descriptor, 6, Long.serializer(), timestamp)
                            bitMask0 = bitMask0 or 64
                        }
                        7 -> {
                            notificationType = compositeInput.decodeNullableSerializableElement(descriptor, 7, NotificationType, notificationType)
                            bitMask0 = bitMask0 or 128
                        }
                        8 -> {
                            banner = compositeInput.decodeNullableSerializableElement(descriptor, 8, AppBanner.serializer(), banner)
                            bitMask0 = bitMask0 or 256
                        }
                        9 -> {
                            hasRead = compositeInput.decodeBooleanElement(descriptor, 9)
                            bitMask0 = bitMask0 or 512
                        }
                        else -> {
                            // Only indices outside 0 to 9 reach here. How the format handles
                            // unknown keys decides whether it ever returns one.
                            throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
            }
            // Closes the structure before the object is built, so a constructor failure happens
            // after all input has been read.
            compositeInput.endStructure(descriptor)
            // The constructor turns the bitmask into a missing-field error or default values.
            return AppNotification(bitMask0, id, campaignId, campaignType, appName, description, iconUrl, timestamp, notificationType, banner, hasRead)
        }
    }
}
