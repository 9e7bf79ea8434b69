package unnamed;

/**
 * Provides the AppModule's sessionStore() on each get.
 */
public final class SessionStoreFactory implements Provider2 {
    public final AppModule module;

    public SessionStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.sessionStore();
    }
}
