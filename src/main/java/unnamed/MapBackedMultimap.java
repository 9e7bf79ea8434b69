/*
 * Subclasses implement asMap, keySet and values and may build the first two on the create helpers.
 * map is transient, so default Java serialization skips it.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A multimap kept in a map from each key to its collection of values (Guava's
 * AbstractMapBasedMultimap).
 */
public abstract class MapBackedMultimap {
    public final transient Map map;

    public MapBackedMultimap(Map map) {
        this.map = map;
    }

    public abstract Map asMap();

    public abstract Set keySet();

    public abstract Collection values();

    /**
     * The backing map itself, so changes through it show in the multimap.
     */
    public Map createAsMap() {
        return map;
    }

    /**
     * The backing map's live key set.
     */
    public Set createKeySet() {
        return map.keySet();
    }
}
