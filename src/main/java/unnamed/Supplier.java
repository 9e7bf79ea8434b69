package unnamed;

/**
 * A Provider2 that builds its value from other providers.
 */
public interface Supplier extends Provider2 {
}
