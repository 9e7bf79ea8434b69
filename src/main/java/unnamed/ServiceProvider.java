package unnamed;

/**
 * Provides services; DefaultProviderHolder keeps the one in use.
 */
public interface ServiceProvider {
}
