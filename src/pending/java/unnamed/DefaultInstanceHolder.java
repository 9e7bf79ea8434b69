package unnamed;

public final class DefaultInstanceHolder extends BaseInstanceHolder implements InstanceMarker {
    /**
     * Every instance is built from InstanceFactory.createDefault(), whatever registry is passed
     * in.
     */
    public DefaultInstanceHolder(ProviderRegistry registry) {
        super(InstanceFactory.createDefault());
    }
}
