/*
 * Each of the two methods returns a wrapper typed as Object, so callers cast it to the type they
 * expect.
 */
package unnamed;

/**
 * Provides the two dispatcher wrappers.
 */
public abstract class DispatcherModule {
    public abstract Object firstWrapper();

    public abstract Object secondWrapper();
}
