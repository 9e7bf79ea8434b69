package unnamed;

/**
 * The transport a session stream runs over.
 */
public interface Transport {
}
