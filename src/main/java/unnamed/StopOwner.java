package unnamed;

/**
 * Holds the provider of the SessionRegistry that a SessionStopTask stops.
 */
public final class StopOwner {
    public final Provider2 registry;

    public StopOwner(Provider2 registry) {
        this.registry = registry;
    }
}
