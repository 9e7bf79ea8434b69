/*
 * Builds a new PairedValue on each get from the first provider's value and the second provider's
 * typed get.
 */
package unnamed;

import javax.inject.Provider;

public final class PairedValueProvider implements Supplier {
    public final Provider firstProvider;
    public final Provider secondProvider;

    public PairedValueProvider(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        PairedFirst first = (PairedFirst) this.firstProvider.get();
        // The provider itself must be a PairedSecondProvider, or this cast throws
        // ClassCastException.
        PairedSecond second = ((PairedSecondProvider) this.secondProvider).get();
        return new PairedValue(first, second);
    }
}
