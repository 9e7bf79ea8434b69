package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Provides the observers as a new list holding the provided set's elements, in its order.
 */
public final class ObserversFactory implements Provider2 {
    public final Provider2 set;

    public ObserversFactory(Provider2 set) {
        this.set = set;
    }

    @Override
    public Object get() {
        return new ArrayList((Collection) set.get());
    }
}
