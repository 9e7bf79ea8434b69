/*
 * An immutable triple that ties a session to its owner and registry; SessionRegistry.stop reaches
 * the session through the session field to cancel it.
 */
package unnamed;

/**
 * A session registered together with its owner and the registry that keeps it.
 */
public final class SessionWrapper {
    public final OwnedSession session;
    public final SessionOwner owner;
    public final SessionRegistry registry;

    public SessionWrapper(OwnedSession session, SessionOwner owner, SessionRegistry registry) {
        this.session = session;
        this.owner = owner;
        this.registry = registry;
    }
}
