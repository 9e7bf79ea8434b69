package unnamed;

import java.util.Arrays;

/**
 * Provides the root graph's inputs on each get, in constructor order.
 */
public final class RootGraphFactory implements Provider2 {
    public final Provider2[] sources;

    public RootGraphFactory(Provider2 sessionStore, Provider2 clientStore, Provider2 interceptors, Provider2 handlers,
            Provider2 dependency, Provider2 registry, Provider2 executor, Provider2 observers) {
        this.sources = new Provider2[] {
            sessionStore, clientStore, interceptors, handlers, dependency, registry, executor, observers
        };
    }

    @Override
    public Object get() {
        Object[] values = new Object[sources.length];
        for (int i = 0; i < sources.length; i++) {
            values[i] = sources[i].get();
        }
        return Arrays.asList(values);
    }
}
