/*
 * Runs delayed work on the main thread's looper. schedule posts after the given number of
 * milliseconds, and cancel drops pending posts of the same Runnable instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class HandlerScheduler implements DelayedRunner {
    public final Handler handler = HandlerFactory.create(Looper.getMainLooper());

    @Override
    public void schedule(long millis, Runnable runnable) {
        this.handler.postDelayed(runnable, millis);
    }

    @Override
    public void cancel(Runnable runnable) {
        // Handler.removeCallbacks matches by Runnable identity, so callers must pass the same
        // object they scheduled.
        this.handler.removeCallbacks(runnable);
    }
}
