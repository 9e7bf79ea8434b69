package unnamed;

/**
 * A payload that an EventHandler dispatches.
 */
public interface EventPayload {
}
