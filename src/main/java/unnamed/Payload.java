package unnamed;

/**
 * The value a ValueWrapper holds.
 */
public interface Payload {
}
