/*
 * Each subclass holds one action, and execute runs it, taking and returning nothing.
 */
package unnamed;

/**
 * An action queued on a log-event service, run later by execute().
 */
public abstract class PendingAction {
    public abstract void execute();
}
