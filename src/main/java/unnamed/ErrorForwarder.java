/*
 * Adapts an ErrorHandler2 to a Guava Function: apply casts its argument to Exception, hands it to
 * the handler and returns null.
 */
package unnamed;

import com.google.common.base.Function;

public final class ErrorForwarder implements Function {
    public final ErrorHandler2 errorHandler;

    public ErrorForwarder(ErrorHandler2 errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object apply(Object exception) {
        // A non-Exception argument throws ClassCastException before the handler is reached.
        this.errorHandler.handle((Exception) exception);
        return null;
    }
}
