/*
 * The pool is created once, when the class loads. Only its execute method is exposed, so callers
 * cannot shut the pool down.
 */
package unnamed;

/**
 * The shared executors.
 */
public final class Executors {
    /**
     * Runs each task on a background thread of a shared cached pool.
     */
    public static final ExecutorType defaultType = java.util.concurrent.Executors.newCachedThreadPool()::execute;

    private Executors() {
    }
}
