/*
 * Builds a graph of providers once, in the constructor, from the app module, the network and
 * module components and the dispatcher module, then hands out the main graph through
 * createComponent. Interceptors, handlers and observers are each gathered into a set provider from
 * several network-component sources. Those sets, the two stores, the registry and the executor
 * feed the root graph, which in turn feeds the main graph. Every provider field is final and
 * assigned once, so each must be assigned before any later provider that takes it as an argument.
 */
package unnamed;

import com.google.common.base.Preconditions;

import javax.inject.Provider;

public final class AppComponent implements ComponentSource {
  public final AppComponent self;

  public final Provider interceptorsProvider;

  public final Provider handlersProvider;

  public final Provider clientStore;

  public final Provider mainProvider;

  public final Provider executorProvider;

  public final Provider observersProvider;

  public final Provider rootGraph;

  public final Provider sessionStore;

  public final Provider wrapperB;

  public final Provider wrapperA;

  public final Provider timeSource;

  public final Provider interceptors;

  public final Provider registry;

  public final Provider observers;

  public final Provider handlers;

  public final Provider clock;

  public final ModuleComponent moduleComponent;

  public final NetworkComponent networkComponent;

  public final DispatcherModule dispatcher;

  public AppComponent(
      ModuleComponent moduleComponentParam,
      NetworkComponent networkComponentParam,
      AppModule appModuleParam,
      DispatcherModule dispatcherParam,
      CombinedComponent combinedParam) {
    this.self = this;
    this.moduleComponent = moduleComponentParam;
    this.networkComponent = networkComponentParam;
    this.dispatcher = dispatcherParam;

    this.sessionStore = new SessionStoreFactory(appModuleParam);
    this.clientStore = new ClientStoreFactory(appModuleParam);
    // The builder's two sizes match the calls that follow: zero single providers and two
    // collection providers.
    SetProviderBuilder interceptorsBuilder = SetProviders.builder(0, 2);
    interceptorsBuilder.addCollectionProvider(NetworkComponent.primaryInterceptors(networkComponentParam));
    interceptorsBuilder.addCollectionProvider(NetworkComponent.secondaryInterceptors(networkComponentParam));
    this.interceptors = interceptorsBuilder.build();
    this.interceptorsProvider = Memoizer.memoize(new InterceptorsFactory(interceptors));
    // Sized for the four addProvider and three addCollectionProvider calls below; keep these
    // numbers in step with those calls.
    SetProviderBuilder handlersBuilder = SetProviders.builder(4, 3);
    handlersBuilder.addProvider(NetworkComponent.firstHandler(networkComponentParam));
    handlersBuilder.addProvider(NetworkComponent.secondHandler(networkComponentParam));
    handlersBuilder.addProvider(NetworkComponent.thirdHandler(networkComponentParam));
    handlersBuilder.addCollectionProvider(NetworkComponent.firstHandlerSet(networkComponentParam));
    handlersBuilder.addCollectionProvider(NetworkComponent.secondHandlerSet(networkComponentParam));
    handlersBuilder.addCollectionProvider(NetworkComponent.thirdHandlerSet(networkComponentParam));
    handlersBuilder.addProvider(NetworkComponent.fourthHandler(networkComponentParam));
    this.handlers = handlersBuilder.build();
    this.handlersProvider = Memoizer.memoize(new HandlersFactory(handlers));
    this.timeSource = new TimeSourceFactory(appModuleParam);
    this.clock = new ClockFactory(appModuleParam);
    // Takes clientStore, timeSource and clock, so all three must already be assigned above this
    // line.
    this.registry =
        new RegistryFactory(
            clientStore,
            timeSource,
            NetworkComponent.registryDependency(networkComponentParam),
            clock);
    this.executorProvider = Memoizer.memoize(ExecutorFactory.create());
    // One collection provider and one single provider follow, matching the two sizes.
    SetProviderBuilder observersBuilder = SetProviders.builder(1, 1);
    observersBuilder.addCollectionProvider(NetworkComponent.observerSet(networkComponentParam));
    observersBuilder.addProvider(NetworkComponent.observer(networkComponentParam));
    this.observers = observersBuilder.build();
    this.observersProvider = new ObserversFactory(observers);
    // The root graph takes eight providers; interceptors, handlers and the executor arrive wrapped
    // by Memoizer.memoize, while observers arrive as the plain ObserversFactory.
    this.rootGraph =
        new RootGraphFactory(
            sessionStore,
            clientStore,
            interceptorsProvider,
            handlersProvider,
            NetworkComponent.rootGraphDependency(networkComponentParam),
            registry,
            executorProvider,
            observersProvider);
    this.wrapperA = new FirstWrapperFactory(dispatcherParam);
    this.wrapperB = new SecondWrapperFactory(dispatcherParam);
    this.mainProvider = Memoizer.memoize(
        new MainGraphFactory(
            rootGraph,
            wrapperA,
            wrapperB,
            ModuleComponent.mainGraphDependency(moduleComponentParam)));
  }

  @Override
  public final GraphComponent createComponent() {
    // The provider returns Object, so the result is cast to MainGraph, and checkNotNull throws
    // NullPointerException instead of handing a null graph to the caller.
    MainGraph g = (MainGraph) mainProvider.get();
    Preconditions.checkNotNull(g);
    return g;
  }
}
