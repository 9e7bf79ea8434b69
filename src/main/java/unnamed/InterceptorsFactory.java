package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Provides the interceptors as a new list holding the provided set's elements, in its order.
 */
public final class InterceptorsFactory implements Provider2 {
    public final Provider2 set;

    public InterceptorsFactory(Provider2 set) {
        this.set = set;
    }

    @Override
    public Object get() {
        return new ArrayList((Collection) set.get());
    }
}
