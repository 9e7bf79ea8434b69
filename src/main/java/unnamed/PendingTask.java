package unnamed;

/**
 * A task waiting for TaskDispatcher.dispatch.
 */
public interface PendingTask extends Runnable {
}
