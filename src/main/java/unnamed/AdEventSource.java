package unnamed;

/**
 * A source of ad events.
 */
public interface AdEventSource {
}
