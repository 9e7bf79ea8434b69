/*
 * Checks BoundedObjectPool, which keeps released objects up to a fixed capacity, hands them back
 * newest first and returns null when empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoundedObjectPoolTest {

    @Test
    public void releasesUpToCapacityAndAcquiresLastInFirstOut() {
        BoundedObjectPool pool = new BoundedObjectPool(2);
        assertNull(pool.acquire());
        assertTrue(pool.release("a"));
        assertTrue(pool.release("b"));
        // A release into a full pool returns false, and the object is not kept.
        assertFalse(pool.release("c"));
        assertEquals("b", pool.acquire());
        assertEquals("a", pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void releaseAllKeepsWhatFitsOfTheFirstCount() {
        BoundedObjectPool pool = new BoundedObjectPool(3);
        pool.release("x");
        // Only the first 3 array entries are offered. With x already held, a and b fill the pool
        // and c is dropped; d lies past the count.
        pool.releaseAll(new Object[] {"a", "b", "c", "d"}, 3);
        assertEquals(3, pool.size);
        assertEquals("b", pool.acquire());
        assertEquals("a", pool.acquire());
        assertEquals("x", pool.acquire());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aCapacityBelowOneIsRejected() {
        new BoundedObjectPool(0);
    }
}
