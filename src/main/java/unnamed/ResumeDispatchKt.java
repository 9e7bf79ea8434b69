/*
 * Resumes coroutine continuations: a DispatchedResumable is handed to its dispatcher, queued on
 * the thread's unconfined event loop, or run inline, and any other continuation is resumed
 * directly. The inline path raises the event loop's use count, resumes, drains queued unconfined
 * events, and lowers the count on every exit path. UNDEFINED and REUSABLE_CLAIMED are marker
 * objects created once in the static block.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class ResumeDispatchKt {
    public static final SentinelValue UNDEFINED;

    public static final SentinelValue REUSABLE_CLAIMED;

    /**
     * Returns false at once when the unconfined queue is empty. Otherwise, inside an active
     * unconfined loop it queues the receiver with Unit as state and returns true; outside one it
     * runs the receiver inline and returns false.
     */
    public static final boolean executeUnconfined(DispatchedResumable receiver) {
        UnconfinedEventLoop eventLoop = EventLoopHolder.INSTANCE.getEventLoop();
        if (eventLoop.isUnconfinedQueueEmpty()) return false;
        if (eventLoop.isUnconfinedLoopActive()) {
            receiver.state = Unit.INSTANCE;
            receiver.resumeMode = 1;
            eventLoop.dispatchUnconfined(receiver);
            return true;
        } else {
            eventLoop.incrementUseCount(true);
            try {
                receiver.run();
                // Drains events queued while the receiver ran, until processUnconfinedEvent
                // reports none left.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (Throwable exc) {
                try {
                    receiver.handleFatalException(exc, null);
                } catch (Throwable th) {
                    // Lowers the use count before rethrowing, so a failing handler still leaves
                    // the count balanced.
                    eventLoop.decrementUseCount(true);
                    throw th;
                }
            }
            eventLoop.decrementUseCount(true);
            return false;
        }
    }

    public static final SentinelValue getUndefined() {
        return UNDEFINED;
    }

    static {
        UNDEFINED = new SentinelValue("UNDEFINED");
        REUSABLE_CLAIMED = new SentinelValue("REUSABLE_CLAIMED");
    }

    public static void resumeCancellableWithDefault(Continuation continuation, Object result, Function1 function, int defaults, Object ignored) {
        // When bit value 2 is set in defaults, the onCancellation argument counts as omitted and
        // null is passed instead; the last parameter is never read.
        if ((defaults & 2) != 0) function = null;
        ResumeDispatchKt.resumeCancellableWith(continuation, result, function);
    }

    public static final void resumeCancellableWith(
            Continuation continuation,
            Object result,
            Function1 onCancellation) {
        if (continuation instanceof DispatchedResumable) {
            DispatchedResumable dc = (DispatchedResumable) continuation;
            // toState combines the result with onCancellation into the state stored on the
            // continuation before dispatching or queueing.
            Object state = CompletionStateKt.toState(result, onCancellation);
            if (dc.dispatcher.isDispatchNeeded(dc.getContext())) {
                dc.state = state;
                dc.resumeMode = 1;
                dc.dispatcher.dispatch(dc.getContext(), dc);
                return;
            }
            UnconfinedEventLoop eventLoop = EventLoopHolder.INSTANCE.getEventLoop();
            // Inside an active unconfined loop the resume is queued instead of run, so nested
            // resumes do not deepen the stack; the running loop picks it up later.
            if (eventLoop.isUnconfinedLoopActive()) {
                dc.state = state;
                dc.resumeMode = 1;
                eventLoop.dispatchUnconfined(dc);
            } else {
                eventLoop.incrementUseCount(true);
                try {
                    Job job = dc.getContext().get(Job.Key);
                    // A cancelled job turns the resume into a failure carrying the job's
                    // CancellationException, after passing the stored state and that cause to
                    // cancelCompletedResult.
                    if (job != null && !job.isActive()) {
                        CancellationException cause = job.getCancellationException();
                        dc.cancelCompletedResult(state, cause);
                        dc.resumeWith(ResultKt.createFailure(cause));
                    } else {
                        Object oldValue;
                        UndispatchedCoroutine undispatched;
                        Continuation delegate = dc.delegate;
                        Object element = dc.contextElement;
                        CoroutineContext context = delegate.getContext();
                        Object updateThreadContext = ThreadContextKt.updateThreadContext(context, element);
                        // With thread elements present, the previous values are kept and the
                        // undispatched completion is looked up, so the finally block can decide
                        // whether to restore.
                        if (updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS) {
                            oldValue = updateThreadContext;
                            undispatched = CoroutineContextKt.updateUndispatchedCompletion(delegate, context, updateThreadContext);
                        } else {
                            oldValue = updateThreadContext;
                            undispatched = null;
                        }

                        try {
                            dc.delegate.resumeWith(result);
                        } finally {
                            // Restores the thread context unless an undispatched coroutine reports
                            // it should not be cleared.
                            if (undispatched == null || undispatched.clearThreadContext())
                                ThreadContextKt.restoreThreadContext(context, oldValue);
                        }
                    }
                    while (eventLoop.processUnconfinedEvent()) ;

                } catch (Throwable exc) {
                    try {
                        dc.handleFatalException(exc, null);
                    } catch (Throwable th) {
                        eventLoop.decrementUseCount(true);
                        throw th;
                    }
                }
                eventLoop.decrementUseCount(true);
            }
            return;
        }
        // Any other continuation type gets a plain resumeWith, with no dispatch check.
        continuation.resumeWith(result);
    }

}
