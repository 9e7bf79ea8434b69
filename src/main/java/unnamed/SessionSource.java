/*
 * Two accessors: the current SessionSummary and the object used as its monitor.
 */
package unnamed;

/**
 * A source of session summaries; callers synchronize on its lock object.
 */
public interface SessionSource {
  SessionSummary getSummary();

  Object getLockObject();
}
