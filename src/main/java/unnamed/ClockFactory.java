/*
 * Injection provider that defers to AppModule.clock on every get and returns the result untyped,
 * as Object.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Provides the AppModule's clock() on each get.
 */
public final class ClockFactory implements Provider {
    public final AppModule module;

    public ClockFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.clock();
    }
}
