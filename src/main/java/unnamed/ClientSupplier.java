package unnamed;

/**
 * Supplies the client a ScheduledService talks to.
 */
public interface ClientSupplier {
}
