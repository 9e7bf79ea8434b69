package unnamed;

/**
 * The first half of a PairedValue.
 */
public interface PairedFirst {
}
