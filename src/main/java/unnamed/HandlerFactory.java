/*
 * The handlers are async, so their messages are not held back by the sync barriers used while
 * frames are drawn.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

/**
 * Makes async Handlers. A null looper stands for the current thread's looper, or the main looper
 * when the current thread has none.
 */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler create(Looper looper) {
        if (looper == null) {
            // On a worker thread without a looper, myLooper gives null, so the main looper is used
            // instead of failing.
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        return HandlerCompat.createAsync(looper);
    }
}
