/*
 * Transforming future that applies a Function to an input value in applyFunction and completes
 * itself with the returned value through accept.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;

public final class FunctionAdapter extends TransformingFuture {
    public FunctionAdapter(ListenableFuture input, Function exceptionMapper) {
        super(input, exceptionMapper);
    }

    @Override
    public final Object applyFunction(Object function, Object input) {
        // The function is always a Function. Any other type throws ClassCastException.
        return ((Function) function).apply(input);
    }

    @Override
    public final void accept(Object result) {
        complete(result);
    }
}
