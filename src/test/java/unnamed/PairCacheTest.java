/*
 * Checks PairCache, which stores a pair of zzbwf values per key, taken from a TwoValueSource. The
 * first pair stored for a key is kept, and a source whose first() throws zzfcd stores nothing.
 * getValueString gives the second value's text or an empty string, and findFirst returns the pair
 * of the first listed key that is present.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzfcd;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PairCacheTest {

    /**
     * Builds a source that returns the given values; with fails set, first() throws zzfcd instead.
     */
    private static TwoValueSource source(zzbwf first, zzbwf second, boolean fails) {
        return new TwoValueSource() {
            @Override
            public zzbwf first() throws zzfcd {
                if (fails) {
                    throw new zzfcd();
                }
                return first;
            }

            @Override
            public zzbwf second() {
                return second;
            }
        };
    }

    @Test
    public void firstStoredPairWinsAndFailuresStayUncached() {
        PairCache cache = new PairCache();
        zzbwf a = new zzbwf();
        zzbwf b = new zzbwf();
        cache.addFromSource("x", source(a, null, true));
        // The throw left x unstored.
        assertNull(cache.get("x"));
        cache.addFromSource("x", source(a, b, false));
        // x already holds (a, b), so the reversed pair is ignored.
        cache.addFromSource("x", source(b, a, false));
        assertSame(a, cache.get("x").first);
        assertEquals(b.toString(), cache.getValueString("x"));
        assertEquals("", cache.getValueString("y"));
        cache.addFromSource("y", source(b, null, false));
        // A stored pair whose second value is null still yields an empty string.
        assertEquals("", cache.getValueString("y"));
    }

    @Test
    public void findFirstFollowsListOrder() {
        PairCache cache = new PairCache();
        zzbwf a = new zzbwf();
        zzbwf b = new zzbwf();
        cache.addFromSource("a", source(a, null, false));
        cache.addFromSource("b", source(b, null, false));
        // z is absent, so the next key, b, decides the result before a is reached.
        assertSame(b, cache.findFirst(Arrays.asList("z", "b", "a")).first);
        assertNull(cache.findFirst(Collections.singletonList("z")));
    }
}
