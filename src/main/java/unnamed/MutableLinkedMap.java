/*
 * Keeps insertion order like LinkedHashMap and adds a one-way switch to read-only: after
 * makeImmutable, every mutating override throws UnsupportedOperationException. Keys and values are
 * passed through ByteUtils.checkNotNull before insertion. equals compares byte[] values by
 * content, and hashCode hashes byte[] keys and values by content, so equal arrays held in separate
 * objects count as equal. A shared locked EMPTY_MAP serves as the empty instance, and mutableCopy
 * gives callers a map they can edit.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** LinkedHashMap that can be made immutable; byte[] keys and values are compared by content */
public final class MutableLinkedMap extends LinkedHashMap {

    /**
     * Shared instance returned by emptyMap; the static block locks it right after creation, so
     * callers must use mutableCopy before writing.
     */
    public static final MutableLinkedMap EMPTY_MAP = new MutableLinkedMap();

    static {
        EMPTY_MAP.makeImmutable();
    }

    /**
     * Starts true in both constructors; makeImmutable only sets it false, and no method here sets
     * it back.
     */
    public boolean isMutable;

    public MutableLinkedMap() {
        this.isMutable = true;
    }

    public static MutableLinkedMap emptyMap() {
        return EMPTY_MAP;
    }

    @Override
    public final Set entrySet() {
        // An empty map hands out the read-only Collections.emptySet instead of a live view.
        return isEmpty() ? Collections.<Map.Entry>emptySet() : super.entrySet();
    }

    public final void makeImmutable() {
        isMutable = false;
    }

    @Override
    public final void clear() {
        // The lock is checked before any change, so a locked map is left untouched.
        ensureMutable();
        super.clear();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object put(Object key, Object value) {
        ensureMutable();
        ByteUtils.checkNotNull(key);
        ByteUtils.checkNotNull(value);
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        ensureMutable();
        // Every entry is checked before super.putAll inserts any of them.
        for (Object key : map.keySet()) {
            ByteUtils.checkNotNull(key);
            ByteUtils.checkNotNull(map.get(key));
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        ensureMutable();
        return super.remove(key);
    }

    /**
     * Returns a mutable copy of the map.
     */
    @SuppressWarnings("unchecked")
    public final MutableLinkedMap mutableCopy() {
        // Both branches return a new mutable map, even when this one is locked; the copy shares
        // the same key and value objects.
        if (isEmpty()) {
            return new MutableLinkedMap();
        }
        return new MutableLinkedMap(this);
    }

    public static int hashCodeOf(Object element) {
        if (element instanceof byte[]) {
            return ByteUtils.hashBytes((byte[]) element);
        } else if (element instanceof MapMarker) {
            // MapMarker elements are refused for hashing.
            throw new UnsupportedOperationException();
        } else {
            // Other elements use their own hashCode; a null element would throw
            // NullPointerException.
            return element.hashCode();
        }
    }

    public final void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Copy constructor; isMutable is set explicitly once super has copied the entries.
     */
    public MutableLinkedMap(Map m) {
        super(m);
        isMutable = true;
    }

    public final void mergeFrom(MutableLinkedMap other) {
        ensureMutable();
        // A locked target throws before the source is looked at; an empty source is then skipped.
        if (!other.isEmpty()) {
            putAll(other);
        }
    }

    public final boolean isMutable() {
        return isMutable;
    }

    /** Custom equals is needed to handle nested byte[] */
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Map)) {
            return false;
        }
        Map other = (Map) object;
        // The identity shortcut comes after the Map type check, and a size mismatch then settles
        // inequality without walking the entries.
        if (this == other) {
            return true;
        }
        if (size() != other.size()) {
            return false;
        }

        for (Iterator iterator = entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Keys are looked up with the other map's own containsKey and get, so key matching
            // follows that map's rules.
            if (!other.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object otherValue = other.get(entry.getKey());
            // Values are compared by content only when both are byte[]; a byte[] against any other
            // type falls to equals and is unequal.
            if (value instanceof byte[] && otherValue instanceof byte[]) {
                if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                    return false;
                }
            } else if (!value.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    /** Custom hashCode is needed to handle nested byte[] */
    @Override
    public final int hashCode() {
        // Sums key hash XOR value hash over all entries, the same shape as the Map rule, so entry
        // order does not matter; an empty map hashes to 0.
        int h = 0;
        for (Iterator iterator = entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            h += hashCodeOf(entry.getKey()) ^ hashCodeOf(entry.getValue());
        }
        return h;
    }
}
