package unnamed;

/**
 * It has a single method, so a lambda can supply the value.
 */
public interface ValueSupplier {
    Object get();
}
