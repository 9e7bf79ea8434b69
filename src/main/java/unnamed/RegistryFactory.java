package unnamed;

import java.util.Arrays;

/**
 * Provides the registry's inputs on each get: the client store, time source, network dependency
 * and clock, in that order.
 */
public final class RegistryFactory implements Provider2 {
    public final Provider2 clientStore;
    public final Provider2 timeSource;
    public final Provider2 dependency;
    public final Provider2 clock;

    public RegistryFactory(Provider2 clientStore, Provider2 timeSource, Provider2 dependency, Provider2 clock) {
        this.clientStore = clientStore;
        this.timeSource = timeSource;
        this.dependency = dependency;
        this.clock = clock;
    }

    @Override
    public Object get() {
        return Arrays.asList(clientStore.get(), timeSource.get(), dependency.get(), clock.get());
    }
}
