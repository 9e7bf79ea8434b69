package unnamed;

/**
 * A summary of a session's state, as a SessionSnapshot records it.
 */
public interface SessionSummary {
}
