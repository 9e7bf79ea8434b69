/*
 * Holds one ServiceRegistry created during class initialization; getInstance returns that same
 * object on every call.
 */
package unnamed;

public abstract class ServiceLocator {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public static ServiceRegistry getInstance() {
        return instance;
    }
}
