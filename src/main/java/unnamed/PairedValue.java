/*
 * A plain holder of two final references, set once by the constructor; either one may be null.
 */
package unnamed;

/**
 * A PairedFirst and a PairedSecond, built together by PairedValueProvider.
 */
public final class PairedValue {
    public final PairedFirst first;
    public final PairedSecond second;

    public PairedValue(PairedFirst first, PairedSecond second) {
        this.first = first;
        this.second = second;
    }
}
