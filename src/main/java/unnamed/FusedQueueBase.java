package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of a one-value disposable that downstream may drain as a fused queue (RxJava's
 * BasicIntQueueDisposable); the int holds the state.
 */
public abstract class FusedQueueBase extends AtomicInteger {
    public abstract int requestFusion(int mode);

    public abstract boolean isEmpty();

    public abstract boolean isCancelled();

    public abstract void cancel();

    public abstract void clear();

    public abstract Object poll();
}
