package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A property accessor that can also be called as a one-argument function.
 */
public interface PropertyDelegate extends PropertyAccessor, Function1 {

    interface Getter extends PropertyAccessor.Getter, Function1 {
    }

    Getter getGetter();

    Object getDelegate(Object obj);
}
