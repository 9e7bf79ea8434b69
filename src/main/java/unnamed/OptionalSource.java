/*
 * Narrows the raw javax.inject Provider's get to OptionalValue, so callers need no cast.
 */
package unnamed;

import javax.inject.Provider;

/**
 * A provider of the OptionalValue.
 */
public interface OptionalSource extends Provider {
    @Override
    OptionalValue get();
}
