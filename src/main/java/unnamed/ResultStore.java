package unnamed;

/**
 * Where results are kept once they arrive.
 */
public interface ResultStore {
}
