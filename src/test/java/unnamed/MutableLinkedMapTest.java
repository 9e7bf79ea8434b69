/*
 * Checks MutableLinkedMap on three points. Equality and hashing compare byte array values by
 * content and ignore insertion order. Immutable instances reject changes while copies made from
 * them accept changes. putAll checks every entry before inserting any.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MutableLinkedMapTest {

    @Test
    public void byteArrayValuesCompareAndHashByContent() {
        MutableLinkedMap a = new MutableLinkedMap();
        a.put("k", new byte[] {1, 2, 3});
        a.put("n", 7);
        MutableLinkedMap b = new MutableLinkedMap();
        b.put("n", 7);
        b.put("k", new byte[] {1, 2, 3});
        // The entries were added in opposite orders, yet the maps are equal.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.put("k", new byte[] {1, 2, 4});
        assertNotEquals(a, b);
        assertEquals(1, ByteUtils.hashBytes(new byte[0]));
        // The expected hash equals starting from the length 3 and folding each byte in as h * 31 +
        // b: 3, 94, 2916, 90399. An empty array hashes to 1, not 0.
        assertEquals((3 * 31 + 1) * 31 * 31 + 2 * 31 + 3, ByteUtils.hashBytes(new byte[] {1, 2, 3}));
    }

    @Test
    public void immutableMapsRejectChangesAndCopiesAreMutable() {
        MutableLinkedMap empty = MutableLinkedMap.emptyMap();
        assertFalse(empty.isMutable());
        try {
            empty.put("k", "v");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        MutableLinkedMap copy = empty.mutableCopy();
        assertTrue(copy.isMutable());
        copy.put("k", "v");
        // makeImmutable freezes this copy; a copy made from it afterwards is mutable again and
        // keeps its entries.
        copy.makeImmutable();
        try {
            copy.remove("k");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        assertEquals("v", copy.mutableCopy().get("k"));
    }

    @Test
    public void nullEntriesAreRejectedBeforeAnyIsInserted() {
        MutableLinkedMap map = new MutableLinkedMap();
        Map<String, String> input = new HashMap<>();
        input.put("a", "1");
        input.put("b", null);
        try {
            map.putAll(input);
            fail();
        } catch (NullPointerException expected) {
        }
        // The null value fails the whole call before a is inserted, whatever order the HashMap
        // yields the entries in.
        assertTrue(map.isEmpty());
    }
}
