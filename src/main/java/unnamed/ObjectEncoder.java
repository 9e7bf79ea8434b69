/*
 * Encodes one object into the given context; writing may throw IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes one object's fields into an encoder context (Firebase encoders' ObjectEncoder).
 */
public interface ObjectEncoder {
    void encode(Object obj, Object encoderContext) throws IOException;
}
