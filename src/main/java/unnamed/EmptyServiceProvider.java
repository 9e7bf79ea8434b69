/*
 * Stores only the parent given at construction, which may be null, and declares nothing besides
 * that final field.
 */
package unnamed;

/**
 * A ServiceProvider with no services of its own; the parent, when not null, is the one to ask.
 */
public class EmptyServiceProvider implements ServiceProvider {
    public final ServiceProvider parent;

    public EmptyServiceProvider(ServiceProvider parent) {
        this.parent = parent;
    }
}
