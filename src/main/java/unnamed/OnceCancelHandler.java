/*
 * Runs a callback at most once with the cancellation cause. invoke casts its argument to Throwable
 * and delegates to cancel, where a compare-and-set of _invoked from 0 to 1 lets only the first
 * caller, on any thread, reach the callback.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnceCancelHandler extends CancelHandler {
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler.class, "_invoked");
    public final Function1 callback;
    private volatile int _invoked = 0;

    public OnceCancelHandler(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object cause) {
        cancel((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void cancel(Throwable cause) {
        // A second call, or a racing one, sees 1 and returns without invoking.
        if (!INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            return;
        }

        this.callback.invoke(cause);
    }
}
