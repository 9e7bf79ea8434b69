package unnamed;

/**
 * Decodes the elements of a structured value one by one.
 */
public interface CompositeDataDecoder {
}
