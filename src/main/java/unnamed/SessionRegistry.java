/*
 * Keeps a list of session wrappers behind the object's lock. register appends to it, and stop
 * cancels each wrapper's session and then empties the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * Keeps the registered sessions; stop cancels them all.
 */
public final class SessionRegistry {
    private final List<SessionWrapper> sessions = new ArrayList<>();

    /**
     * Looks the registry up from its provider.
     */
    public static SessionRegistry get(Provider provider) {
        // Unchecked cast: a provider that yields any other type throws ClassCastException here.
        return (SessionRegistry) provider.get();
    }

    public synchronized void register(SessionWrapper session) {
        sessions.add(session);
    }

    public synchronized void stop() {
        // Cancels in registration order while holding the lock; a wrapper registered twice is
        // cancelled twice.
        for (SessionWrapper wrapper : sessions) {
            wrapper.session.cancel();
        }
        // Cleared after cancelling, so a second stop finds nothing left to cancel.
        sessions.clear();
    }
}
