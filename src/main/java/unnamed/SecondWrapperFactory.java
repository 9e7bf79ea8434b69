/*
 * Delegates each get to the module without caching, so whether repeated gets share one wrapper is
 * up to secondWrapper.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Provides the DispatcherModule's secondWrapper() on each get.
 */
public final class SecondWrapperFactory implements Provider {
    public final DispatcherModule module;

    public SecondWrapperFactory(DispatcherModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.secondWrapper();
    }
}
