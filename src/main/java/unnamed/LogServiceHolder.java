/*
 * A mutable public field that stays null until a service is assigned.
 */
package unnamed;

/**
 * Holds the log-event service that an ActionRunner resets.
 */
public class LogServiceHolder {
    public AbstractLogEventService service;
}
