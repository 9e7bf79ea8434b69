/*
 * Checks that MultiKeyCache stores a value under three classes and finds it only when all three
 * match, in the same order.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MultiKeyCacheTest {

    @Test
    public void lookupMatchesAllThreeClassesInOrder() {
        MultiKeyCache cache = new MultiKeyCache();
        List<Class<?>> value = Collections.singletonList(Long.class);
        cache.put(String.class, Integer.class, Object.class, value);
        assertSame(value, cache.get(String.class, Integer.class, Object.class));
        // Swapping the first two classes misses, because order matters.
        assertNull(cache.get(Integer.class, String.class, Object.class));
        // A null class simply misses; it does not throw.
        assertNull(cache.get(String.class, Integer.class, null));
        // The pooled key was reset by the misses; the stored key still matches.
        assertSame(value, cache.get(String.class, Integer.class, Object.class));
    }
}
