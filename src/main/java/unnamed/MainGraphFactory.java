package unnamed;

/**
 * Builds a new MainGraph from its four providers on each get.
 */
public final class MainGraphFactory implements Provider2 {
    public final Provider2 rootGraph;
    public final Provider2 wrapperA;
    public final Provider2 wrapperB;
    public final Provider2 moduleDependency;

    public MainGraphFactory(Provider2 rootGraph, Provider2 wrapperA, Provider2 wrapperB, Provider2 moduleDependency) {
        this.rootGraph = rootGraph;
        this.wrapperA = wrapperA;
        this.wrapperB = wrapperB;
        this.moduleDependency = moduleDependency;
    }

    @Override
    public MainGraph get() {
        return new MainGraph(rootGraph.get(), wrapperA.get(), wrapperB.get(), moduleDependency.get());
    }
}
