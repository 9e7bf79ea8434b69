/*
 * A Provider that, on each get, calls its four inner providers in order and returns their results
 * as one list. No result is cached, so every get asks all four providers again.
 */
package unnamed;

import java.util.Arrays;

import javax.inject.Provider;

/**
 * Provides the registry's inputs on each get: the client store, time source, network dependency
 * and clock, in that order.
 */
public final class RegistryFactory implements Provider {
    public final Provider clientStore;
    public final Provider timeSource;
    public final Provider dependency;
    public final Provider clock;

    public RegistryFactory(Provider clientStore, Provider timeSource, Provider dependency, Provider clock) {
        this.clientStore = clientStore;
        this.timeSource = timeSource;
        this.dependency = dependency;
        this.clock = clock;
    }

    @Override
    public Object get() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries; index 0
        // is the client store and index 3 is the clock.
        return Arrays.asList(clientStore.get(), timeSource.get(), dependency.get(), clock.get());
    }
}
