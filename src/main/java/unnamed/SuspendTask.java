/*
 * Subclasses implement the body in a form Java can see. When the task suspends, the continuation
 * is what later resumes the caller.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * A suspending task run in a coroutine scope; it returns its result or the suspended marker.
 */
public abstract class SuspendTask {
    public abstract Object runSuspend(CoroutineScope scope, Continuation continuation);
}
