/*
 * Injection provider that hands each get to AppModule.clientStore; whether each call yields a new
 * object is up to the module.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Provides the AppModule's clientStore() on each get.
 */
public final class ClientStoreFactory implements Provider {
    public final AppModule module;

    public ClientStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.clientStore();
    }
}
