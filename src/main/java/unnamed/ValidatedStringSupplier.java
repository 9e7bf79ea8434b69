/*
 * ValueSupplier that reads a string from its StringSource on every call and rejects null with
 * Guava's checkNotNull, which throws NullPointerException. get and getSourceValue perform the same
 * read.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class ValidatedStringSupplier implements ValueSupplier {
    public final StringSource source;

    public ValidatedStringSupplier(StringSource source) {
        this.source = source;
    }

    public final String getSourceValue() {
        String value = this.source.getValue();
        Preconditions.checkNotNull(value);
        return value;
    }

    @Override
    public final Object get() {
        String value = this.source.getValue();
        Preconditions.checkNotNull(value);
        return value;
    }
}
