/*
 * A plain holder of four dependencies of any type, set once in the constructor and read through
 * public final fields. MainGraphFactory creates it.
 */
package unnamed;

/**
 * The app's main graph: the root graph, the two dispatcher wrappers and the module's part.
 */
public final class MainGraph implements GraphComponent {
    public final Object rootGraph;
    public final Object wrapperA;
    public final Object wrapperB;
    public final Object moduleDependency;

    public MainGraph(Object rootGraph, Object wrapperA, Object wrapperB, Object moduleDependency) {
        this.rootGraph = rootGraph;
        this.wrapperA = wrapperA;
        this.wrapperB = wrapperB;
        this.moduleDependency = moduleDependency;
    }
}
