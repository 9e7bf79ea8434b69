/*
 * Narrows the raw Provider's get to SignalResult, so callers need no cast.
 */
package unnamed;

import javax.inject.Provider;

/**
 * A provider of the SignalResult.
 */
public interface Signaler extends Provider {
    @Override
    SignalResult get();
}
