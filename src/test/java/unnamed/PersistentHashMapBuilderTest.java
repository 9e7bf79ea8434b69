package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class PersistentHashMapBuilderTest {
    private static AbstractPersistentMap<String, Integer> mapOf(Map<String, Integer> entries) {
        return new AbstractPersistentMap<>(new TrieNode<>(entries), entries.size());
    }

    /** put gives the previous value; remove(key, value) succeeds only while the key maps to value. */
    @Test
    public void putAndRemoveReportWhatChanged() {
        PersistentHashMapBuilder<String, Integer> builder = new PersistentHashMapBuilder<>(mapOf(Map.of("a", 1)));
        assertNull(builder.put("b", 2));
        assertEquals(Integer.valueOf(2), builder.put("b", 3));
        assertEquals(2, builder.size());
        assertFalse(builder.remove("b", 2));
        assertTrue(builder.remove("b", 3));
        assertEquals(Integer.valueOf(1), builder.remove("a"));
        assertEquals(0, builder.size());
        assertNull(builder.remove("a"));
    }

    /** putAll of a persistent map counts the shared keys once: 5 + 3 with 1 shared gives 7. */
    @Test
    public void putAllCountsSharedKeysOnce() {
        Map<String, Integer> five = new HashMap<>(Map.of("a", 1, "b", 2, "c", 3, "d", 4, "e", 5));
        PersistentHashMapBuilder<String, Integer> builder = new PersistentHashMapBuilder<>(mapOf(five));
        builder.putAll(mapOf(Map.of("e", 50, "f", 6, "g", 7)));
        assertEquals(7, builder.size());
        assertEquals(Integer.valueOf(50), builder.get("e"));
        assertEquals(7, builder.build().size());
    }

    /** build() gives back the same map while nothing has changed, and a new one after a change. */
    @Test
    public void buildReusesAnUnchangedMap() {
        AbstractPersistentMap<String, Integer> map = mapOf(Map.of("a", 1));
        PersistentHashMapBuilder<String, Integer> builder = new PersistentHashMapBuilder<>(map);
        assertSame(map, builder.build());
        builder.put("a", 2);
        AbstractPersistentMap<String, Integer> built = builder.build();
        assertEquals(Map.of("a", 2), built);
        assertSame(built, builder.build());
        assertEquals(Map.of("a", 1), map);
    }
}
