/*
 * ValueSupplier that always returns the SuppliedValue fixed when it was constructed.
 */
package unnamed;

public final class ValueSupplier2 implements ValueSupplier {
    public final SuppliedValue value;

    public ValueSupplier2(SuppliedValue value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
