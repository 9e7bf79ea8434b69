/*
 * Stores a single object given at construction, for subclasses or callers to read.
 */
package unnamed;

/**
 * Holds the one instance it was built with.
 */
public class BaseInstanceHolder {
    public final Object instance;

    public BaseInstanceHolder(Object instance) {
        this.instance = instance;
    }
}
