/*
 * Reactive Streams subscription that delivers one fixed item and then completes. Its state lives
 * in the inherited AtomicInteger: 0 means not yet emitted, 1 means emitted or cleared, and 2 means
 * cancelled. request emits along the normal path, while poll hands the item to a fused consumer
 * that pulls from it like a queue.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;

import java.util.concurrent.atomic.AtomicInteger;

public final class SingleValueSubscription extends AtomicInteger implements FusedQueueSubscription {
    private static final long serialVersionUID = -3830916580126663321L;
    public final Subscriber subscriber;

    public SingleValueSubscription(Subscriber subscriber, Object item) {
        this.subscriber = subscriber;
        this.item = item;
    }

    @Override
    public void cancel() {
        lazySet(2);
    }

    @Override
    public void clear() {
        lazySet(1);
    }

    @Override
    public int requestFusion(int mode) {
        // Only synchronous fusion (bit 1) is granted, so mode 3 yields 1 and mode 2 yields 0.
        return mode & 1;
    }

    @Override
    public void request(long n) {
        // compareAndSet from 0 lets only the first valid request emit. Later requests, or a cancel
        // or clear made earlier, emit nothing.
        if (SubscriptionHelper.validate(n) && compareAndSet(0, 1)) {
            Object item = this.item;
            Subscriber subscriber = this.subscriber;

            subscriber.onNext(item);
            // A cancel made during onNext moves the state to 2, which skips onComplete.
            if (get() != 2) {
                subscriber.onComplete();
            }
        }
    }

    @Override
    public boolean isEmpty() {
        // Any state other than 0 counts as empty, so after poll, clear or cancel the queue reads
        // empty.
        return get() != 0;
    }

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        if (get() == 0) {
            lazySet(1);
            return this.item;
        }
        return null;
    }

    public final Object item;
}
