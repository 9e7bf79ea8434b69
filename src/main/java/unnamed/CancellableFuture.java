/*
 * Final BaseFuture with a static factory; complete and fail pass straight to BaseFuture and return
 * its boolean result.
 */
package unnamed;

public final class CancellableFuture extends BaseFuture {

    @Override
    public final boolean complete(Object value) {
        return super.complete(value);
    }

    @Override
    public final boolean fail(Throwable error) {
        return super.fail(error);
    }

    public static CancellableFuture create() {
        return new CancellableFuture();
    }
}
