package unnamed;

public final class PairedValueProvider implements Supplier {
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;

    public PairedValueProvider(Provider2 firstProvider, Provider2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        PairedFirst first = (PairedFirst) this.firstProvider.get();
        // The second provider must be a PairedSecondProvider, or this cast throws
        // ClassCastException. The first provider is queried first.
        PairedSecond second = ((PairedSecondProvider) this.secondProvider).get();
        return new PairedValue(first, second);
    }
}
