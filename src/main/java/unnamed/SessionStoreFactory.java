/*
 * Delegates every get to the module's sessionStore without caching, so whether the store is shared
 * is decided by the module.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Provides the AppModule's sessionStore() on each get.
 */
public final class SessionStoreFactory implements Provider {
    public final AppModule module;

    public SessionStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.sessionStore();
    }
}
