package unnamed;

/**
 * A built dependency graph.
 */
public interface GraphComponent {
}
