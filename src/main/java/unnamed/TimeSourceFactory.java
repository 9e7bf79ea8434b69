/*
 * Calls module.timeSource() on every get instead of caching the result. The raw Provider type
 * makes callers cast the Object.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Provides the AppModule's timeSource() on each get.
 */
public final class TimeSourceFactory implements Provider {
    public final AppModule module;

    public TimeSourceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.timeSource();
    }
}
