package unnamed;

/**
 * Provides a value on each get.
 */
public interface Provider2 {
    Object get();
}
