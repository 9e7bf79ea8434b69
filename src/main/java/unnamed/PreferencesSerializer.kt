/*
 * Parses a DataStore PreferenceMap protobuf from a stream. A protobuf parse failure is rethrown as
 * CorruptionException, the type DataStore uses to signal unreadable stored data, with the original
 * error kept as cause.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

abstract class PreferencesSerializer {
    companion object {
        @Throws(CorruptionException::class)
        fun readPreferences(input: InputStream): PreferenceMap = try {
            PreferenceMap.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException("Unable to parse preferences proto.", e)
        }
    }
}
