package unnamed;

/**
 * The one registry of services that ServiceLocator keeps.
 */
public final class ServiceRegistry {
}
