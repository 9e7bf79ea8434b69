package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Provides the handlers as a new list holding the provided set's elements, in its order.
 */
public final class HandlersFactory implements Provider2 {
    public final Provider2 set;

    public HandlersFactory(Provider2 set) {
        this.set = set;
    }

    @Override
    public Object get() {
        return new ArrayList((Collection) set.get());
    }
}
