package unnamed;

/**
 * Hands out the ads SDK's shared service.
 */
public interface AdsServiceDelegate {
}
