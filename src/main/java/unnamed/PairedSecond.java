package unnamed;

/**
 * The second half of a PairedValue.
 */
public interface PairedSecond {
}
