package unnamed;

/**
 * Provides the AppModule's clientStore() on each get.
 */
public final class ClientStoreFactory implements Provider2 {
    public final AppModule module;

    public ClientStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.clientStore();
    }
}
