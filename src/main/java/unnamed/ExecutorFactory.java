/*
 * Every Provider it returns hands back the same shared Executors.defaultType instance on each get.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Provides the shared default executor.
 */
public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static Provider create() {
        return () -> Executors.defaultType;
    }
}
