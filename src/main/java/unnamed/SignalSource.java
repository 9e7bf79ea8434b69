/*
 * Narrows the raw Provider's get to AdResponse, so callers need no cast.
 */
package unnamed;

import javax.inject.Provider;

/**
 * A provider of the AdResponse.
 */
public interface SignalSource extends Provider {
    @Override
    AdResponse get();
}
