/*
 * Abstract cancellation callback. Concrete subclasses implement cancel and, as a raw Function1,
 * also invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Called with the cause when a coroutine is cancelled (kotlinx.coroutines' internal
 * CancelHandler); as a Function1 it takes the cause as its argument.
 */
public abstract class CancelHandler implements Function1 {
    public abstract void cancel(Throwable cause);
}
