/*
 * No queue and no thread switch: the task finishes, or throws to the caller, before dispatch
 * returns.
 */
package unnamed;

/**
 * Dispatches pending tasks; DispatchRunnable defers one dispatch to whoever runs it.
 */
public class TaskDispatcher {

    /**
     * Runs the task on the calling thread.
     */
    public static void dispatch(PendingTask task) {
        task.run();
    }
}
