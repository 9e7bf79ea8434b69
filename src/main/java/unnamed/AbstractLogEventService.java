/*
 * The static methods give outside code one way to reset a service and to set its pending action or
 * active flag. setPending replaces any action already waiting, and passing a null service to any
 * of them throws NullPointerException.
 */
package unnamed;

/**
 * A service that logs events; it keeps the one action waiting to run and whether it is active.
 */
public abstract class AbstractLogEventService {
    public PendingAction pending;
    public boolean active;

    /**
     * Drops whatever the service was in the middle of.
     */
    public abstract void onReset();

    public static void reset(AbstractLogEventService service) {
        service.onReset();
    }

    public static void setPending(AbstractLogEventService service, PendingAction action) {
        service.pending = action;
    }

    public static void setActive(AbstractLogEventService service, boolean active) {
        service.active = active;
    }
}
