package unnamed;

/**
 * Provides an ad's signals.
 */
public interface SignalProvider {
}
