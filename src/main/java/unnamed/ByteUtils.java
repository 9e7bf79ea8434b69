/*
 * Holds static helpers: a null check that returns its argument for chaining, and a content hash
 * for byte arrays.
 */
package unnamed;

/**
 * Checks and hashes for message values (protobuf's Internal).
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /**
     * Throws NullPointerException for null and returns the value otherwise.
     */
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * Hashes the content: starts from the length, then h = 31 * h + b for each byte; a result of 0
     * becomes 1.
     */
    public static int hashBytes(byte[] bytes) {
        // Example: {1, 2} gives (2*31 + 1)*31 + 2 = 1955. Bytes are signed, so 0xFF adds -1, and
        // overflow simply wraps around in int.
        int h = bytes.length;
        for (byte b : bytes) {
            h = h * 31 + b;
        }
        return h == 0 ? 1 : h;
    }
}
