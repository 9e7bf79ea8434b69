/*
 * Declares a single callback that takes one untyped object and returns nothing.
 */
package unnamed;

/**
 * Consumes one object (its single method keeps the SDK's shrunk name).
 */
public interface BO2 {
    void zza(Object obj);
}
