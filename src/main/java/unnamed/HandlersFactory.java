/*
 * On each get, copies the collection the wrapped provider returns into a fresh ArrayList, so
 * adding or removing entries leaves the source as it was.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Provider;

/**
 * Provides the handlers as a new list holding the provided set's elements, in its order.
 */
public final class HandlersFactory implements Provider {
    public final Provider set;

    public HandlersFactory(Provider set) {
        this.set = set;
    }

    @Override
    public Object get() {
        return new ArrayList((Collection) set.get());
    }
}
