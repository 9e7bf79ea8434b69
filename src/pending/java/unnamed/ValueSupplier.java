package unnamed;

/**
 * It has a single method, so a lambda can supply the Flow.
 */
public interface ValueSupplier {
    Flow get();
}
