/*
 * A Provider whose get always returns the object passed to its constructor: the same instance on
 * every call, and null if it was built with null.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Provides one fixed configuration.
 */
public final class ConfigProviderImpl implements Provider {
    public final ConfigData2 config;

    public ConfigProviderImpl(ConfigData2 config) {
        this.config = config;
    }

    @Override
    public ConfigData2 get() {
        return config;
    }
}
