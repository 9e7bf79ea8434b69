/*
 * Dependency provider that builds a new ScheduledService on each get. It draws on a context, a
 * data source, a client supplier, a static default executor type, and the executor, logger and
 * task factory from the remaining providers.
 */
package unnamed;

import android.content.Context;

import com.google.common.base.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ScheduledServiceProvider implements Supplier {
    public final Provider contextProvider;
    public final Provider configProvider;
    public final Provider clientProvider;
    public final Provider extraProvider;
    public final Provider executorProvider;
    public final Provider loggerProvider;
    public final Provider taskFactoryProvider;

    public ScheduledServiceProvider(Provider contextProvider, Provider configProvider, Provider clientProvider, Provider extraProvider, Provider executorProvider, Provider loggerProvider, Provider taskFactoryProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.extraProvider = extraProvider;
        this.executorProvider = executorProvider;
        this.loggerProvider = loggerProvider;
        this.taskFactoryProvider = taskFactoryProvider;
    }

    @Override
    public final Object get() {
        // The first three providers are cast to their module types and read through named methods,
        // so passing other Provider implementations throws ClassCastException.
        Context context = ((ContextModule) this.contextProvider).context();
        DataSource dataSource = ((DataSourceModule) this.configProvider).dataSource();
        ClientSupplier clientSupplier = ((ClientSupplierModule) this.clientProvider).get();
        ExecutorType defaultType = Executors.defaultType;
        // Throws NullPointerException if the static default type is null, after the context, data
        // source and client supplier are fetched but before the executor, logger and task factory
        // are requested.
        Preconditions.checkNotNull(defaultType);
        ScheduledExecutorService executorService = (ScheduledExecutorService) this.executorProvider.get();
        Logger logger = (Logger) this.loggerProvider.get();
        TaskFactory taskFactory = (TaskFactory) this.taskFactoryProvider.get();
        return new ScheduledService(context, dataSource, clientSupplier, defaultType, executorService, logger, taskFactory);
    }
}
