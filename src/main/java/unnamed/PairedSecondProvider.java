/*
 * Narrows Supplier's get to PairedSecond, so callers need no cast.
 */
package unnamed;

/**
 * A provider whose value is a PairedSecond.
 */
public interface PairedSecondProvider extends Supplier {
    @Override
    PairedSecond get();
}
