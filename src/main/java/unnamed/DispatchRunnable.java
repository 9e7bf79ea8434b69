/*
 * Runnable that passes its fixed pending task to the static TaskDispatcher.dispatch each time it
 * runs.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {

    public final TaskDispatcher owner;

    public final PendingTask task;

    public DispatchRunnable(TaskDispatcher owner, PendingTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        TaskDispatcher.dispatch(task);
    }
}
