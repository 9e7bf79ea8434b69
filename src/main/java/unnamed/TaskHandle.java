package unnamed;

/**
 * A handle to a task that a TaskSource2 gives out.
 */
public interface TaskHandle {
}
