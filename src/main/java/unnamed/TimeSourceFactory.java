package unnamed;

/**
 * Provides the AppModule's timeSource() on each get.
 */
public final class TimeSourceFactory implements Provider2 {
    public final AppModule module;

    public TimeSourceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.timeSource();
    }
}
