/*
 * Calls module.firstWrapper on every get and caches nothing, so each call asks the module again.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Provides the DispatcherModule's firstWrapper() on each get.
 */
public final class FirstWrapperFactory implements Provider {
    public final DispatcherModule module;

    public FirstWrapperFactory(DispatcherModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.firstWrapper();
    }
}
