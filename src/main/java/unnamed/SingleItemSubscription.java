/*
 * Delivers at most one value followed by completion to a Reactive Streams subscriber. Whichever of
 * emit and request comes second does the delivery. An int state, changed by compare-and-set,
 * arbitrates the race with cancel. In fused mode the value is signalled through onNext and then
 * handed out once through poll.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.BasicIntQueueSubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;

// State values: 1 = value waiting for a request, 2 = request waiting for a value, 3 = done,
// 4 = cancelled, 8 = fused, 16 = fused value ready, 32 = fused value consumed.
public abstract class SingleItemSubscription extends BasicIntQueueSubscription {
    private static final long serialVersionUID = -2151279923272604993L;
    public final Subscriber downstream;
    public Object value;

    public SingleItemSubscription(Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public final int requestFusion(int n) {
        // Only a request mask that includes mode 2 is accepted; any other mask returns 0 and
        // fusion is refused.
        if ((n & 2) == 0) {
            return 0;
        }
        this.lazySet(8);
        return 2;
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            do {
                final int state = this.get();
                // Any state other than 0 or 1 means the request comes too late or is not needed:
                // the value has been requested, delivered, cancelled or fused.
                if ((state & ~1) != 0) {
                    return;
                }
                if (state == 1) {
                    // The CAS from 1 to 3 lets only one requester take the stored value, even when
                    // request is called concurrently.
                    if (this.compareAndSet(1, 3)) {
                        final Object value = this.value;
                        if (value != null) {
                            this.value = null;
                            final Subscriber downstream = this.downstream;
                            downstream.onNext(value);
                            // cancel inside onNext sets 4, so completion is skipped for a
                            // subscriber that has already cancelled.
                            if (this.get() != 4) {
                                downstream.onComplete();
                            }
                        }
                    }
                    return;
                }
            } while (!this.compareAndSet(0, 2));
        }
    }

    public final void emit(final Object o) {
        int state = this.get();
        while (state != 8) {
            // Bailing out on any state except 0 or 2 means a second emit, or an emit after cancel,
            // is ignored.
            if ((state & ~2) != 0) {
                return;
            }
            if (state == 2) {
                this.lazySet(3);
                final Subscriber downstream = this.downstream;
                downstream.onNext(o);
                if (this.get() != 4) {
                    downstream.onComplete();
                }
                return;
            }
            this.value = o;
            // The value is stored before publishing state 1, so a requester that sees 1 also sees
            // the value.
            if (this.compareAndSet(0, 1)) {
                return;
            }
            state = this.get();
            // A cancel that raced in between drops the stored value; any other change loops and
            // finds state 2.
            if (state == 4) {
                this.value = null;
                return;
            }
        }
        this.value = o;
        this.lazySet(16);
        final Subscriber downstream = this.downstream;
        downstream.onNext(o);
        if (this.get() != 4) {
            downstream.onComplete();
        }
    }

    @Override
    public void cancel() {
        // A full volatile set rather than lazySet makes the 4 visible to the post-onNext checks in
        // request and emit.
        this.set(4);
        this.value = null;
    }

    @Override
    public final void clear() {
        this.lazySet(32);
        this.value = null;
    }

    @Override
    public final boolean isEmpty() {
        return this.get() != 16;
    }

    /**
     * Returns the fused value once: it moves to 32 and clears the field, so later polls and
     * isEmpty see nothing.
     */
    @Override
    public final Object poll() {
        if (this.get() != 16) {
            return null;
        }
        this.lazySet(32);
        final Object value = this.value;
        this.value = null;
        return value;
    }
}
