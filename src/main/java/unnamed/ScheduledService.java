/*
 * Holds the seven collaborators of a scheduled service as public final fields. They are set once
 * by the constructor and never reassigned, and the class has no behaviour of its own.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * A service that runs its tasks on a scheduled executor; built by ScheduledServiceProvider.
 */
public final class ScheduledService {
    public final Context context;
    public final DataSource dataSource;
    public final ClientSupplier clientSupplier;
    public final ExecutorType executorType;
    public final ScheduledExecutorService executorService;
    public final Logger logger;
    public final TaskFactory taskFactory;

    /**
     * Stores each argument unchanged in the field of the same name; nothing is checked, so a null
     * argument stays null in its field.
     */
    public ScheduledService(Context context, DataSource dataSource, ClientSupplier clientSupplier, ExecutorType executorType, ScheduledExecutorService executorService, Logger logger, TaskFactory taskFactory) {
        this.context = context;
        this.dataSource = dataSource;
        this.clientSupplier = clientSupplier;
        this.executorType = executorType;
        this.executorService = executorService;
        this.logger = logger;
        this.taskFactory = taskFactory;
    }
}
