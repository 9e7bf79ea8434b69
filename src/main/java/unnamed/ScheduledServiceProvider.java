package unnamed;

import android.content.Context;

import com.google.common.base.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Each get builds a new ScheduledService from seven providers. The executor type is always
 * Executors.defaultType.
 */
public final class ScheduledServiceProvider implements Supplier {
    public final Provider2 contextProvider;
    public final Provider2 configProvider;
    public final Provider2 clientProvider;
    public final Provider2 extraProvider;
    public final Provider2 executorProvider;
    public final Provider2 loggerProvider;
    public final Provider2 clockProvider;

    public ScheduledServiceProvider(Provider2 contextProvider, Provider2 configProvider, Provider2 clientProvider, Provider2 extraProvider, Provider2 executorProvider, Provider2 loggerProvider, Provider2 clockProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.extraProvider = extraProvider;
        this.executorProvider = executorProvider;
        this.loggerProvider = loggerProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // The first three providers must be these module types, or the casts throw
        // ClassCastException.
        Context context = ((ContextModule) this.contextProvider).context();
        DataSource dataSource = ((DataSourceModule) this.configProvider).dataSource();
        ClientSupplier clientSupplier = ((ClientSupplierModule) this.clientProvider).get();
        ExecutorType defaultType = Executors.defaultType;
        Preconditions.checkNotNull(defaultType);
        ScheduledExecutorService executorService = (ScheduledExecutorService) this.executorProvider.get();
        Logger logger = (Logger) this.loggerProvider.get();
        // Despite its name, clockProvider must supply a TaskFactory.
        TaskFactory taskFactory = (TaskFactory) this.clockProvider.get();
        return new ScheduledService(context, dataSource, clientSupplier, defaultType, executorService, logger, taskFactory);
    }
}
