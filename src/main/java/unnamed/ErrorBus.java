/*
 * Keeps one process-wide static list of listeners. Every registered listener is called for each
 * posted error, on the thread that posts it, in registration order.
 */
package unnamed;

import com.melrolor.rewardscore.models.Error;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands API errors that no request callback takes to whoever listens.
 */
public final class ErrorBus {

    public interface Listener {
        /**
         * flag is true for an error the server sent that its request's own callback does not see.
         */
        void onError(Error error, boolean flag);
    }

    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void register(Listener listener) {
        // addIfAbsent stops a listener from being registered twice and so being told twice.
        listeners.addIfAbsent(listener);
    }

    public static void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public static void post(Error error) {
        postWithFlag(error, false);
    }

    public static void postWithFlag(Error error, boolean flag) {
        // The loop walks a snapshot, so a listener may unregister itself during onError without
        // breaking iteration.
        for (Listener listener : listeners) {
            listener.onError(error, flag);
        }
    }
}
