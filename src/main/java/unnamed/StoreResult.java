package unnamed;

/**
 * The outcome a ResultStore keeps.
 */
public interface StoreResult {
}
