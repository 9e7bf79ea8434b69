/*
 * Holds the dispatcher, the delegate continuation and a context element taken from the delegate.
 * Subclasses store a pending result in state with a resumeMode and run as a Runnable on the
 * dispatcher. getContext forwards to the delegate, so this continuation reports the delegate's
 * context.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * A continuation that resumes its delegate through a dispatcher (kotlinx.coroutines'
 * DispatchedContinuation). When it runs as a task it reads state and resumeMode.
 */
public abstract class DispatchedResumable implements Continuation<Object>, Runnable {
    public final CoroutineDispatcher dispatcher;
    public final Continuation<Object> delegate;
    /**
     * Computed once from the delegate's context at construction, so the delegate must not be null.
     */
    public final Object contextElement;
    /**
     * Starts as the UNDEFINED marker until a result is stored.
     */
    public Object state = ResumeDispatchKt.UNDEFINED;
    public int resumeMode;

    protected DispatchedResumable(CoroutineDispatcher dispatcher, Continuation<Object> delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
        // Read once here and reused for every later resume.
        this.contextElement = ThreadContextKt.threadContextElements(delegate.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    public abstract void cancelCompletedResult(Object takenState, Throwable cause);

    public abstract void handleFatalException(Throwable exception, Throwable finallyException);
}
