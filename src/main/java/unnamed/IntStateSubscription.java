package unnamed;

import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A subscription whose state is its own int value, that can also hand out queued items when fused
 * (RxJava's BasicIntQueueSubscription).
 */
public abstract class IntStateSubscription extends AtomicInteger implements Subscription {
    private static final long serialVersionUID = 1L;

    /**
     * Returns the fusion mode accepted for the requested mode bits, 0 for none.
     */
    public abstract int requestMode(int mode);

    public abstract void clear();

    public abstract boolean isEmpty();

    public abstract Object poll();
}
