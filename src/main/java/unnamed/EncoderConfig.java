/*
 * Has a single method, so a lambda can register the encoders.
 */
package unnamed;

/**
 * Registers object encoders with an ObjectEncoderBuilder (Firebase encoders' EncoderConfig).
 */
public interface EncoderConfig {
    void configure(ObjectEncoderBuilder builder);
}
