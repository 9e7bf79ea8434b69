/*
 * Combines a Kotlin property with a one-argument function, exposing its getter and per-receiver
 * delegate.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface PropertyDelegate extends KProperty, Function1 {

    interface Getter extends KProperty.Getter, Function1 {
    }

    Getter getGetter();

    Object getDelegate(Object receiver);
}
