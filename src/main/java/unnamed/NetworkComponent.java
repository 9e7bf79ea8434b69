/*
 * Declares the network graph's values as abstract getters and gives, for each one, a static method
 * that turns a component into a provider. Each provider is a method reference bound to that
 * component, so every get calls the getter again. Nothing is cached here; a subclass decides
 * whether repeated calls share one object. Passing a provider through Memoizer.memoize makes its
 * value built once.
 */
package unnamed;

import java.util.Set;

import javax.inject.Provider;

/**
 * The network part of the dependency graph. Its static methods give providers of its values.
 */
public abstract class NetworkComponent {
    /**
     * The Sets and plain Objects are untyped here, so whoever uses a provider's result must cast
     * it.
     */
    public abstract Set primaryInterceptors();

    public abstract Set secondaryInterceptors();

    public abstract Object firstHandler();

    public abstract Object secondHandler();

    public abstract Object thirdHandler();

    public abstract Object fourthHandler();

    public abstract Set firstHandlerSet();

    public abstract Set secondHandlerSet();

    public abstract Set thirdHandlerSet();

    public abstract Object registryDependency();

    public abstract Set observerSet();

    public abstract Object observer();

    public abstract Object rootGraphDependency();

    public static Provider primaryInterceptors(NetworkComponent component) {
        // A bound method reference checks its receiver when it is made, so a null component throws
        // NullPointerException here, not at the first get.
        return component::primaryInterceptors;
    }

    public static Provider secondaryInterceptors(NetworkComponent component) {
        return component::secondaryInterceptors;
    }

    public static Provider firstHandler(NetworkComponent component) {
        return component::firstHandler;
    }

    public static Provider secondHandler(NetworkComponent component) {
        return component::secondHandler;
    }

    public static Provider thirdHandler(NetworkComponent component) {
        return component::thirdHandler;
    }

    public static Provider fourthHandler(NetworkComponent component) {
        return component::fourthHandler;
    }

    public static Provider firstHandlerSet(NetworkComponent component) {
        return component::firstHandlerSet;
    }

    public static Provider secondHandlerSet(NetworkComponent component) {
        return component::secondHandlerSet;
    }

    public static Provider thirdHandlerSet(NetworkComponent component) {
        return component::thirdHandlerSet;
    }

    public static Provider registryDependency(NetworkComponent component) {
        return component::registryDependency;
    }

    public static Provider observerSet(NetworkComponent component) {
        return component::observerSet;
    }

    public static Provider observer(NetworkComponent component) {
        return component::observer;
    }

    public static Provider rootGraphDependency(NetworkComponent component) {
        return component::rootGraphDependency;
    }
}
