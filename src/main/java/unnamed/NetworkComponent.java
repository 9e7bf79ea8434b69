package unnamed;

import java.util.Set;

/**
 * The network part of the dependency graph. Its static methods give providers of its values.
 */
public abstract class NetworkComponent {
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

    public static Provider2 primaryInterceptors(NetworkComponent component) {
        return component::primaryInterceptors;
    }

    public static Provider2 secondaryInterceptors(NetworkComponent component) {
        return component::secondaryInterceptors;
    }

    public static Provider2 firstHandler(NetworkComponent component) {
        return component::firstHandler;
    }

    public static Provider2 secondHandler(NetworkComponent component) {
        return component::secondHandler;
    }

    public static Provider2 thirdHandler(NetworkComponent component) {
        return component::thirdHandler;
    }

    public static Provider2 fourthHandler(NetworkComponent component) {
        return component::fourthHandler;
    }

    public static Provider2 firstHandlerSet(NetworkComponent component) {
        return component::firstHandlerSet;
    }

    public static Provider2 secondHandlerSet(NetworkComponent component) {
        return component::secondHandlerSet;
    }

    public static Provider2 thirdHandlerSet(NetworkComponent component) {
        return component::thirdHandlerSet;
    }

    public static Provider2 registryDependency(NetworkComponent component) {
        return component::registryDependency;
    }

    public static Provider2 observerSet(NetworkComponent component) {
        return component::observerSet;
    }

    public static Provider2 observer(NetworkComponent component) {
        return component::observer;
    }

    public static Provider2 rootGraphDependency(NetworkComponent component) {
        return component::rootGraphDependency;
    }
}
