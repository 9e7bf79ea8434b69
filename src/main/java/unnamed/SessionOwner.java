/*
 * Pairs a replaceable Cancellable with a registry fixed at construction; the static getRegistry
 * only reads that field.
 */
package unnamed;

/**
 * Owns the current session and the registry of the sessions it started.
 */
public class SessionOwner {
    public Cancellable cancellable;
    public final SessionRegistry registry = new SessionRegistry();

    public static SessionRegistry getRegistry(SessionOwner owner) {
        return owner.registry;
    }
}
