package unnamed;

/**
 * A key with a count, such as KeyCountPair.
 */
public interface KeyCount {
}
