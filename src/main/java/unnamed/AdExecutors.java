/*
 * Holds two shared executors. CALLBACK is Guava's direct executor, which runs each task inside
 * execute itself, so any work passed to it must be short and must not block.
 */
package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/**
 * The executors of the ads code.
 */
public final class AdExecutors {
    /**
     * Background work: the shared default executor.
     */
    public static final ExecutorType PRIMARY = Executors.defaultType;

    /**
     * Future callbacks: run at once on the thread that completes the future.
     */
    public static final Executor CALLBACK = MoreExecutors.directExecutor();

    private AdExecutors() {
    }
}
