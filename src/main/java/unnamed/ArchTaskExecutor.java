/*
 * Process-wide task executor that forwards disk-IO work, main-thread posts and main-thread checks
 * to a delegate, which starts as a DefaultTaskExecutor. The two static Executor fields adapt these
 * calls to java.util.concurrent.Executor and look up the singleton on every execute.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

public class ArchTaskExecutor extends TaskExecutor {
    public static final Executor mainThreadExecutor = runnable -> getInstance().postToMainThread(runnable);
    public static final Executor diskIoExecutor = runnable -> getInstance().executeOnDiskIO(runnable);
    public final TaskExecutor defaultTaskExecutor;
    /**
     * Not final, and every override reads it at call time, so a different delegate takes effect
     * for the next call.
     */
    public TaskExecutor delegate;
    public static volatile ArchTaskExecutor instance;

    public ArchTaskExecutor() {
        this.defaultTaskExecutor = new DefaultTaskExecutor();
        this.delegate = this.defaultTaskExecutor;
    }

    @NonNull
    public static Executor getDiskIoExecutor() {
        return diskIoExecutor;
    }

    @NonNull
    public static ArchTaskExecutor getInstance() {
        // Double-checked locking. The volatile field lets the unlocked first read see a fully
        // built instance. The second null check inside the lock stops two racing threads from each
        // creating one.
        if (instance != null) {
            return instance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

}
