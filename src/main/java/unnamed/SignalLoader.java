package unnamed;

/**
 * Loads the signals an ad request carries.
 */
public interface SignalLoader {
}
