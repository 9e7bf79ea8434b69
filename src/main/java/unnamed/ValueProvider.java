package unnamed;

public final class ValueProvider implements Supplier {
    public final Provider2 provider;

    public ValueProvider(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return ((ValueSource) provider.get()).getValue();
    }
}
