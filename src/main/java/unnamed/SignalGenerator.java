/*
 * A single accessor that hands out the SignalCollector used to build view signals.
 */
package unnamed;

/**
 * Gives the collector of view signals.
 */
public interface SignalGenerator {
    SignalCollector getSignalCollector();
}
