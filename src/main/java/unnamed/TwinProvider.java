package unnamed;

import javax.inject.Provider;

public final class TwinProvider implements Supplier {
    public final Provider firstProvider;
    public final Provider secondProvider;

    public TwinProvider(Provider firstProvider, Provider secondProvider) {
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
