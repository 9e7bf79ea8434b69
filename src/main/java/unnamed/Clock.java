package unnamed;

/**
 * The time source a Service reads.
 */
public interface Clock {
}
