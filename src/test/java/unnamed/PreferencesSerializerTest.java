package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import androidx.datastore.core.CorruptionException;
import java.io.ByteArrayInputStream;
import org.junit.Test;

public class PreferencesSerializerTest {
    /** Empty input is an empty map; bytes that are no PreferenceMap become a CorruptionException. */
    @Test
    public void parseErrorsBecomeCorruption() throws Exception {
        assertEquals(0, PreferencesSerializer.Companion.readPreferences(new ByteArrayInputStream(new byte[0])).getPreferencesCount());
        try {
            // Field 1 with wire type 7, which protobuf does not have.
            PreferencesSerializer.Companion.readPreferences(new ByteArrayInputStream(new byte[] {0x0F}));
            fail();
        } catch (CorruptionException expected) {
        }
    }
}
