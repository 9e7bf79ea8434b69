package unnamed;

/**
 * Provides the shared default executor.
 */
public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static Provider2 create() {
        return () -> Executors.defaultType;
    }
}
