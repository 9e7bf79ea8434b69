/*
 * Both methods return a context, so an encoder can chain field writes; either may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * Receives the fields an ObjectEncoder writes.
 */
public interface ValueEncoderContext {
    ValueEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ValueEncoderContext addInt(FieldDescriptor field, int value) throws IOException;
}
