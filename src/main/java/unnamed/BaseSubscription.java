/*
 * Delivers at most one value followed by completion, or a lone error, to an RxJava Observer, with
 * its lifecycle kept in the inherited atomic int. Under async fusion, emit parks the value and
 * signals onNext(null) so the Observer can pull it with poll; otherwise the value goes straight to
 * onNext. Signals that arrive once the state is terminal, cancelled or consumed are dropped.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.observers.BasicIntQueueDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

// State bits: 2 terminated, 4 cancelled, 8 fused and empty, 16 fused holding a value, 32 value consumed
public abstract class BaseSubscription extends BasicIntQueueDisposable {

    private static final long serialVersionUID = -5502432239815349361L;

    public final Observer downstream;

    public Object value;

    public BaseSubscription(Observer downstream) {
        this.downstream = downstream;
    }

    @Override
    public final int requestFusion(int mode) {
        if ((mode & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        // Empty in every state except 16, so poll returns null whenever this is true.
        return get() != 16;
    }

    @Override
    public final boolean isDisposed() {
        return get() == 4;
    }

    @Override
    public void dispose() {
        set(4);
        value = null;
    }

    @Override
    public final void clear() {
        lazySet(32);
        value = null;
    }

    @Override
    public final Object poll() {
        if (get() == 16) {
            Object v = value;
            value = null;
            lazySet(32);
            return v;
        }
        return null;
    }

    public final void emit(Object v) {
        int state = get();
        // 0x36 covers 2, 4, 16 and 32, so of the states used here only 0 and 8 let a value
        // through.
        if ((state & 0x36) != 0) {
            return;
        }
        Observer actual = this.downstream;
        if (state == 8) {
            value = v;
            lazySet(16);
            // In fused mode null is only a wake-up; the Observer reads the value with poll, which
            // moves the state to 32.
            actual.onNext(null);
        } else {
            lazySet(2);
            actual.onNext(v);
        }
        // Completion follows unless the Observer disposed this during onNext; a poll that set 32
        // still leads to completion.
        if (get() != 4) {
            actual.onComplete();
        }
    }

    public final void complete() {
        int state = get();
        // Same guard as emit, so completion after any terminal signal is ignored.
        if ((state & 0x36) != 0) {
            return;
        }
        lazySet(2);
        downstream.onComplete();
    }

    public final void fail(Throwable t) {
        int state = get();
        // A late error cannot reach downstream, so it goes to RxJavaPlugins instead of being lost.
        if ((state & 0x36) != 0) {
            RxJavaPlugins.onError(t);
            return;
        }
        lazySet(2);
        downstream.onError(t);
    }
}
