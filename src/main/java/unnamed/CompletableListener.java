/*
 * Base for RxJava completable subscribers: onComplete is an empty hook that subclasses override,
 * and onError never rethrows, so a failed run ends in the log.
 */
package unnamed;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

/**
 * Completion observer for background work: subclasses act in onComplete, and a failed run is only
 * logged.
 */
public abstract class CompletableListener extends DisposableCompletableObserver {
    public static final String TAG = "CompletableListener";

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // String concatenation uses the throwable's toString, which gives its class and message
        // but no stack trace.
        AppLog.error(TAG, "Background task failed: " + e);
    }
}
