/*
 * Supplier that asks the wrapped Provider for a ValueSource on every get and returns that source's
 * value.
 */
package unnamed;

import javax.inject.Provider;

public final class ValueProvider implements Supplier {
    public final Provider provider;

    public ValueProvider(final Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return ((ValueSource) provider.get()).getValue();
    }
}
