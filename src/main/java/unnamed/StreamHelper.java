/*
 * Static-only utility whose private constructor keeps it from being instantiated.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream and log helpers of the adwall client.
 */
public final class StreamHelper {
    private StreamHelper() {
    }

    /**
     * A log tag from the name, cut to Android's 23-character limit.
     */
    public static String formatTag(String name) {
        // Names of 23 characters or fewer are returned as they are. A 30-character name keeps its
        // first 23.
        return name.length() > 23 ? name.substring(0, 23) : name;
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it.
     */
    public static String readStream(InputStream in) throws IOException {
        // The finally block closes the stream even when a read throws, so the stream can't be
        // reused afterwards.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding waits until every byte is in, so a multi-byte character split across two
            // 8192-byte reads still decodes whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
