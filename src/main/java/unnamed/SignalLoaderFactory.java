/*
 * Narrows the raw Provider's get to SignalLoader, so callers need no cast.
 */
package unnamed;

import javax.inject.Provider;

/**
 * A provider of the SignalLoader.
 */
public interface SignalLoaderFactory extends Provider {
    @Override
    SignalLoader get();
}
