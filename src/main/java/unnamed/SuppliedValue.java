package unnamed;

/**
 * The fixed value a ValueSupplier2 hands out.
 */
public interface SuppliedValue {
}
