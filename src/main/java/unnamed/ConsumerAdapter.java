package unnamed;

/**
 * accept casts its argument to StoreResult, so any other type throws ClassCastException.
 */
public final class ConsumerAdapter implements java.util.function.Consumer {
    public final ResultStore store;
    public final ExecutorHandler handler;

    public ConsumerAdapter(ResultStore store, ExecutorHandler handler) {
        this.store = store;
        this.handler = handler;
    }

    @Override
    public final void accept(Object result) {
        StoreResult value = (StoreResult) result;
    }
}
