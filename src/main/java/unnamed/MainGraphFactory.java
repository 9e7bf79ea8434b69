/*
 * Every get asks all four providers again and wraps the results in a new MainGraph, so the factory
 * keeps no instance. The provider order matches MainGraph's constructor parameters.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Builds a new MainGraph from its four providers on each get.
 */
public final class MainGraphFactory implements Provider {
    public final Provider rootGraph;
    public final Provider wrapperA;
    public final Provider wrapperB;
    public final Provider moduleDependency;

    public MainGraphFactory(Provider rootGraph, Provider wrapperA, Provider wrapperB, Provider moduleDependency) {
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
