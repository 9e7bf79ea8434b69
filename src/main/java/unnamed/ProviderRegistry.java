package unnamed;

/**
 * A registry of providers that instance holders may be built from.
 */
public interface ProviderRegistry {
}
