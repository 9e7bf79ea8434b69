package unnamed;

public final class TwinProvider implements Supplier {
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;

    public TwinProvider(Provider2 firstProvider, Provider2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // The first provider is always queried before the second. Each get builds a new PairedValue.
        PairedFirst firstValue = (PairedFirst) this.firstProvider.get();
        PairedSecond secondValue = (PairedSecond) this.secondProvider.get();
        return new PairedValue(firstValue, secondValue);
    }
}
