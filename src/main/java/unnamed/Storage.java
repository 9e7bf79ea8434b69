package unnamed;

/**
 * The storage a Service writes to.
 */
public interface Storage {
}
