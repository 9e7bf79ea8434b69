package unnamed;

import javax.inject.Provider;

/**
 * A Provider that builds its value from other providers (Dagger's Factory).
 */
public interface Factory<T> extends Provider<T> {
}
