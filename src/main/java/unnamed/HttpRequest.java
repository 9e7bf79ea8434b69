package unnamed;

/**
 * An HTTP request that a RequestSpec carries.
 */
public interface HttpRequest {
}
