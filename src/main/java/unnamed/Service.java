/*
 * Bundles an executor, dependencies, config, storage and a clock as public final fields, set once
 * by the constructor. It holds no logic, and no argument is checked, so nulls pass through.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A service built by ServiceFactory from its five dependencies.
 */
public final class Service {
    public final Executor executor;
    public final Dependencies dependencies;
    public final Config config;
    public final Storage storage;
    public final Clock clock;

    public Service(Executor executor, Dependencies dependencies, Config config, Storage storage, Clock clock) {
        this.executor = executor;
        this.dependencies = dependencies;
        this.config = config;
        this.storage = storage;
        this.clock = clock;
    }
}
