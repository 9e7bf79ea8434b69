/*
 * Base for a Guava AbstractFuture that holds an input future and an untyped function. Subclasses
 * define applyFunction and accept, and complete sets this future's value through set. Once the
 * future is done, later values are ignored.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future whose result comes from applying a function to the outcome of an input future (as in
 * Guava's catching and transforming futures). Subclasses apply the function and accept its result.
 */
public abstract class TransformingFuture extends AbstractFuture {
    public final ListenableFuture input;
    /**
     * Typed as Object, so subclasses cast it to the function type they expect.
     */
    public final Object function;

    public TransformingFuture(ListenableFuture input, Object function) {
        this.input = input;
        this.function = function;
    }

    public abstract Object applyFunction(Object function, Object input) throws Exception;

    public abstract void accept(Object result);

    /**
     * Completes this future with the result.
     */
    public final void complete(Object result) {
        set(result);
    }
}
