/*
 * Contract for running a zero-argument task as a suspending call and for wrapping a coroutine
 * context.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public interface SuspendRunner {

    Object execute(final Function0 threadTask, final Continuation continuation);

    CoroutineContext wrap(final CoroutineContext dispatcher);
}
