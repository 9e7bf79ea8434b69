/*
 * Wraps a component in a provider whose get always returns that same instance; a null component
 * gives a provider that returns null.
 */
package unnamed;

import javax.inject.Provider;

/**
 * A DI component for one module; ModuleProvider makes a new one on every call.
 */
public class ModuleComponent {
    /**
     * Provides the module component itself, the part of it the main graph depends on.
     */
    public static Provider mainGraphDependency(ModuleComponent component) {
        return () -> component;
    }
}
