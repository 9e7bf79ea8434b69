package unnamed;

/**
 * The graph of components a ComponentProvider hands out.
 */
public interface ComponentGraph {
}
