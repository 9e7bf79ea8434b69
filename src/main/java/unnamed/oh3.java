package unnamed;

/**
 * A result that an xh3 stores.
 */
public interface oh3 {
}
