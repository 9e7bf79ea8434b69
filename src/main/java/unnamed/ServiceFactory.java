/*
 * Builds Service objects for dependency injection from five providers: an executor, dependencies,
 * config, storage and a clock. On each call, get pulls a fresh value from every provider and
 * passes them to newInstance, so no Service is cached here. create wraps the providers in a
 * factory, and newInstance builds a Service directly from values that are already resolved.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<Service> {
  public final Provider<Executor> executorProvider;

  public final Provider<Dependencies> dependencyProvider;

  public final Provider<Config> configProvider;

  public final Provider<Storage> storageProvider;

  public final Provider<Clock> clockProvider;

  public ServiceFactory(
      Provider<Executor> executorProvider,
      Provider<Dependencies> dependencyProvider,
      Provider<Config> configProvider,
      Provider<Storage> storageProvider,
      Provider<Clock> clockProvider) {
    this.executorProvider = executorProvider;
    this.dependencyProvider = dependencyProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Service get() {
    // Each provider is read once per call, in constructor order.
    return newInstance(
        executorProvider.get(),
        dependencyProvider.get(),
        configProvider.get(),
        storageProvider.get(),
        clockProvider.get());
  }

  public static ServiceFactory create(
      Provider<Executor> executorProvider,
      Provider<Dependencies> dependencyProvider,
      Provider<Config> configProvider,
      Provider<Storage> storageProvider,
      Provider<Clock> clockProvider) {
    return new ServiceFactory(
        executorProvider,
        dependencyProvider,
        configProvider,
        storageProvider,
        clockProvider);
  }

  public static Service newInstance(
      Executor executor,
      Dependencies dependencies,
      Config config,
      Storage storage,
      Clock clock) {
    // The arguments are passed in the same order as the Service constructor's parameters.
    return new Service(executor, dependencies, config, storage, clock);
  }
}
