package unnamed;

public final class ValidatedStringSupplier implements ValueSupplier {
    public final StringSource source;

    public ValidatedStringSupplier(StringSource source) {
        this.source = source;
    }

    public final String getSourceValue() {
        String value = this.source.getValue();
        ValueChecks.checkNotNull(value);
        return value;
    }

    @Override
    public final Object get() {
        String value = this.source.getValue();
        ValueChecks.checkNotNull(value);
        return value;
    }
}
