/*
 * Has a single method, so a lambda can act as the handler.
 */
package unnamed;

/**
 * Handles an exception that a future failed with.
 */
public interface ErrorHandler2 {
    void handle(Exception exception);
}
