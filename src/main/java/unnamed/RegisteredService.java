/*
 * Holds one eagerly created instance, returned by getInstance; the class has no other members.
 */
package unnamed;

/**
 * The one registered service that ServiceRegistry.defaultInstance() hands out.
 */
public final class RegisteredService {
    private static final RegisteredService INSTANCE = new RegisteredService();

    public static RegisteredService getInstance() {
        return INSTANCE;
    }
}
