/*
 * Adapts a TaskSource to ValueSupplier: each get call asks the source again through createTask and
 * returns the resulting Runnable, with nothing cached here.
 */
package unnamed;

public final class RunnableSupplier implements ValueSupplier {
    public final TaskSource source;

    public RunnableSupplier(TaskSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return asRunnable();
    }

    public final Runnable asRunnable() {
        return source.createTask();
    }
}
