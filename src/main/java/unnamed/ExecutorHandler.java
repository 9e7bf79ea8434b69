package unnamed;

/**
 * Runs result callbacks on its executor.
 */
public interface ExecutorHandler {
}
