/*
 * Keeps eight providers in a fixed array and, on each get, asks every one for a value and returns
 * the values as a list.
 */
package unnamed;

import java.util.Arrays;

import javax.inject.Provider;

/**
 * Provides the root graph's inputs on each get, in constructor order.
 */
public final class RootGraphFactory implements Provider {
    public final Provider[] sources;

    public RootGraphFactory(Provider sessionStore, Provider clientStore, Provider interceptors, Provider handlers,
            Provider dependency, Provider registry, Provider executor, Provider observers) {
        this.sources = new Provider[] {
            sessionStore, clientStore, interceptors, handlers, dependency, registry, executor, observers
        };
    }

    @Override
    public Object get() {
        // Sources are asked afresh on every get, so nothing is cached; a provider that throws
        // aborts the whole get.
        Object[] values = new Object[sources.length];
        for (int i = 0; i < sources.length; i++) {
            values[i] = sources[i].get();
        }
        // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
        // remove entries.
        return Arrays.asList(values);
    }
}
