/*
 * It has one factory method, so a lambda or method reference can implement it.
 */
package unnamed;

/**
 * Creates the task a RunnableSupplier hands out.
 */
public interface TaskSource {
    Runnable createTask();
}
