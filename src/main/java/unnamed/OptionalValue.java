package unnamed;

/**
 * A value that may be missing.
 */
public interface OptionalValue {
}
