package unnamed;

/**
 * The configuration a Service is built with.
 */
public interface Config {
}
