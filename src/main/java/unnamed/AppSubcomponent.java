package unnamed;

/**
 * The app-scoped part of the dependency graph.
 */
public interface AppSubcomponent {
}
