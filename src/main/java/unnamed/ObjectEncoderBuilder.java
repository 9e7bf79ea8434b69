/*
 * Registers one encoder for each class, taking raw, untyped Class values.
 */
package unnamed;

/**
 * Collects the encoder to use for each class (Firebase encoders' EncoderConfig builder).
 */
public interface ObjectEncoderBuilder {
    void registerEncoder(Class type, ObjectEncoder encoder);
}
