/*
 * Once a fusion mode is agreed through requestFusion, the consumer drains values with poll instead
 * of receiving onNext calls.
 */
package unnamed;

import org.reactivestreams.Subscription;

/**
 * A subscription that can also be drained as a queue once fusion is accepted (RxJava's
 * QueueSubscription).
 */
public interface FusedQueueSubscription extends Subscription {
    int requestFusion(int mode);

    boolean offer(Object value);

    Object poll();

    boolean isEmpty();

    void clear();
}
