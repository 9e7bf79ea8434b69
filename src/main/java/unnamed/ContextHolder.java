/*
 * Narrows Provider's get to return a ContextSource.
 */
package unnamed;

import javax.inject.Provider;

/**
 * A provider of the ContextSource.
 */
public interface ContextHolder extends Provider {
    @Override
    ContextSource get();
}
