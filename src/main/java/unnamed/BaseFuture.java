/*
 * Exposes AbstractFuture's protected set and setException as public complete and fail, so code
 * holding the future can finish it. Only the first completion, cancellation included, takes
 * effect.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future completed from outside (Guava's AbstractFuture under the names its callers use).
 */
public abstract class BaseFuture extends AbstractFuture<Object> {
    /**
     * Sets the value; false when the future was already done.
     */
    public boolean complete(Object value) {
        return set(value);
    }

    /**
     * Fails the future with the error; false when it was already done.
     */
    public boolean fail(Throwable error) {
        return setException(error);
    }
}
