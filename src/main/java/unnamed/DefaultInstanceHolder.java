package unnamed;

public final class DefaultInstanceHolder extends BaseInstanceHolder implements InstanceMarker {
    /**
     * Every instance holds a new InstanceFactory, whatever registry is passed in.
     */
    public DefaultInstanceHolder(ProviderRegistry registry) {
        super(new InstanceFactory());
    }
}
