package unnamed;

/** Adapter that forwards get calls to a ValueSource. */
public final class ValueSupplierAdapter implements Supplier {
    public final ValueSource source;

    public ValueSupplierAdapter(ValueSource valueSource) {
        this.source = valueSource;
    }

    /**
     * Each call reads the source again, so nothing is cached here.
     */
    @Override
    public final Object get() {
        return source.getValue();
    }
}
