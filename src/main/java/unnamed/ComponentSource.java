/*
 * A factory with one method, whose result is the app's GraphComponent.
 */
package unnamed;

/**
 * Creates the component the app works with.
 */
public interface ComponentSource {
    GraphComponent createComponent();
}
