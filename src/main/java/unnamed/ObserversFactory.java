/*
 * Each get copies the provider's current set into a new ArrayList, so changes to the list leave
 * the set untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Provider;

/**
 * Provides the observers as a new list holding the provided set's elements, in its order.
 */
public final class ObserversFactory implements Provider {
    public final Provider set;

    public ObserversFactory(Provider set) {
        this.set = set;
    }

    @Override
    public Object get() {
        return new ArrayList((Collection) set.get());
    }
}
