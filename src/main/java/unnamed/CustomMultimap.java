/*
 * Map-backed multimap whose asMap and keySet views come from the superclass helpers, while
 * values() returns whatever the stored Supplier produces on each call.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class CustomMultimap extends MapBackedMultimap {

    /**
     * Transient, so Java serialization leaves it out.
     */
    public final transient Supplier valuesSupplier;

    public CustomMultimap(Map map, Supplier supplier) {
        super(map);
        this.valuesSupplier = supplier;
    }

    @Override
    public final Map asMap() {
        return createAsMap();
    }

    @Override
    public final Set keySet() {
        return createKeySet();
    }

    @Override
    public final Collection values() {
        return (Collection) this.valuesSupplier.get();
    }
}
