/*
 * Wraps a string-to-JsonElement map, exposes it read-only through Map delegation, and gives it a
 * hand-written serializer so it is read and written exactly as a plain JSON object.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * A request's JSON body: its top-level fields, written as one JSON object.
 */
@Serializable(with = RequestData.Serializer::class)
class RequestData(private val fields: Map<String, JsonElement>) : Map<String, JsonElement> by fields {

    object Serializer : KSerializer<RequestData> {
        /**
         * Reusing JsonObject's descriptor lets formats treat this type as an ordinary JSON object,
         * with no extra wrapper around it.
         */
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun serialize(encoder: Encoder, value: RequestData) =
            JsonObject.serializer().serialize(encoder, JsonObject(value.fields))

        /**
         * The decoded JsonObject is itself a Map<String, JsonElement>, so it goes straight into
         * the constructor.
         */
        override fun deserialize(decoder: Decoder): RequestData = RequestData(JsonObject.serializer().deserialize(decoder))
    }
}
