/*
 * The static entry passes the timestamp unchanged to the subclass's onTimeout, so a null host
 * throws NullPointerException.
 */
package unnamed;

/**
 * Owns timed tasks; handleTimeout hands a task's stored timestamp back to its host.
 */
public abstract class TaskHost {
    public static void handleTimeout(TaskHost host, long timestamp) {
        host.onTimeout(timestamp);
    }

    public abstract void onTimeout(long timestamp);
}
