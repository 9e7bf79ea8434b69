package unnamed;

/**
 * accept casts its argument to Result, so any other type throws ClassCastException.
 */
public final class ConsumerAdapter implements ResultCallback {
    public final ResultStore store;
    public final ExecutorHandler handler;

    public ConsumerAdapter(ResultStore store, ExecutorHandler handler) {
        this.store = store;
        this.handler = handler;
    }

    @Override
    public final void accept(Object result) {
        Result value = (Result) result;
    }
}
