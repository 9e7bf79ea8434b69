package unnamed;

/**
 * The signals that were collected.
 */
public interface SignalResult {
}
