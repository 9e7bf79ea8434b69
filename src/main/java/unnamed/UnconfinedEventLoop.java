/*
 * Keeps a FIFO of Runnables that callers add with dispatchUnconfined and run one at a time with
 * processUnconfinedEvent, plus a packed use count that callers raise and lower in matching pairs.
 * Nothing here is synchronized, so all calls on one instance must stay on one thread.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * One thread's queue of unconfined tasks (kotlinx.coroutines' EventLoop). The use count tells
 * whether a loop is already running on the thread; unconfined uses count in the high 32 bits.
 */
public final class UnconfinedEventLoop {
    private long useCount;
    private ArrayDeque<Runnable> unconfinedQueue;

    private static long delta(boolean unconfined) {
        // Unconfined uses add 2^32 and plain uses add 1, so 3 plain uses and 2 unconfined ones
        // give 2*2^32 + 3.
        return unconfined ? 1L << 32 : 1L;
    }

    public boolean isUnconfinedLoopActive() {
        // True once any unconfined use is counted; plain uses alone stay below 2^32 as long as
        // their count fits in 32 bits.
        return useCount >= delta(true);
    }

    public boolean isUnconfinedQueueEmpty() {
        return unconfinedQueue == null || unconfinedQueue.isEmpty();
    }

    public void dispatchUnconfined(Runnable task) {
        if (unconfinedQueue == null) {
            // The queue is made on the first dispatch, so an instance that never dispatches holds
            // none.
            unconfinedQueue = new ArrayDeque<>();
        }
        unconfinedQueue.addLast(task);
    }

    /**
     * Runs the oldest queued task; false when the queue was empty.
     */
    public boolean processUnconfinedEvent() {
        Runnable task = unconfinedQueue == null ? null : unconfinedQueue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    public void incrementUseCount(boolean unconfined) {
        useCount += delta(unconfined);
    }

    public void decrementUseCount(boolean unconfined) {
        useCount -= delta(unconfined);
    }
}
