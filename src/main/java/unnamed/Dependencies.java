package unnamed;

/**
 * The dependencies a Service is built with.
 */
public interface Dependencies {
}
