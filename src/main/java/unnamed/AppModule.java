/*
 * Declares four abstract providers that subclasses implement, each typed only as Object.
 */
package unnamed;

/**
 * Provides the app's stores, time source and clock.
 */
public abstract class AppModule {
    public abstract Object sessionStore();

    public abstract Object clientStore();

    public abstract Object timeSource();

    public abstract Object clock();
}
