package unnamed;

import javax.inject.Provider;

/**
 * A Provider that builds its value from other providers.
 */
public interface Supplier extends Provider {
}
