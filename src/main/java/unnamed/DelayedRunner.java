/*
 * cancel takes a runnable, so a caller keeps the one it scheduled in order to cancel it.
 */
package unnamed;

/**
 * Runs runnables after a delay, and cancels them before they run.
 */
public interface DelayedRunner {
    void schedule(long millis, Runnable runnable);

    void cancel(Runnable runnable);
}
