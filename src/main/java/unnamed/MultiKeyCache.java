/*
 * Cache from three Class keys to a List, where every access to the map holds the map's lock.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MultiKeyCache {
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference reusableKey = new AtomicReference<>();

    public List get(Class firstKey, Class secondKey, Class thirdKey) {
        // Takes the single spare key so that no other thread can change it meanwhile. When another
        // thread holds it, a fresh key is built instead. After the lookup the key is put back for
        // reuse, while put always stores a new key that is never mutated, since map lookup depends
        // on the key's equals and hashCode.
        ClassTripleKey key = (ClassTripleKey) reusableKey.getAndSet(null);
        if (key == null) {
            key = new ClassTripleKey(firstKey, secondKey, thirdKey);
        } else {
            key.set(firstKey, secondKey, thirdKey);
        }
        final List result;
        synchronized (cache) {
            result = (List) cache.get(key);
        }
        reusableKey.set(key);
        return result;
    }

    public void put(Class firstKey, Class secondKey, Class thirdKey, List value) {
        synchronized (cache) {
            cache.put(new ClassTripleKey(firstKey, secondKey, thirdKey), value);
        }
    }
}
