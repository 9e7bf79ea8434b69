package unnamed;

/**
 * Provides the DispatcherModule's secondWrapper() on each get.
 */
public final class SecondWrapperFactory implements Provider2 {
    public final DispatcherModule module;

    public SecondWrapperFactory(DispatcherModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.secondWrapper();
    }
}
