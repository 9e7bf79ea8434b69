/*
 * The raw Provider is fixed at construction. Its get returns Object, so whoever reads it must
 * cast.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Holds the provider of the SessionRegistry that a SessionStopTask stops.
 */
public final class StopOwner {
    public final Provider registry;

    public StopOwner(Provider registry) {
        this.registry = registry;
    }
}
