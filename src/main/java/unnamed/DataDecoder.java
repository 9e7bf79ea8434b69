package unnamed;

/**
 * Decodes a value from its serialized form.
 */
public interface DataDecoder {
}
