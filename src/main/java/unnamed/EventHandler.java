/*
 * dispatch only calls handle and never calls notifyDone, which is left to the caller.
 */
package unnamed;

/**
 * Handles dispatched payloads and is told when a dispatch has finished.
 */
public interface EventHandler {
    void handle(EventPayload payload);

    void notifyDone();

    static void dispatch(EventHandler handler, EventPayload payload) {
        handler.handle(payload);
    }
}
