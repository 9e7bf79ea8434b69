/*
 * Checks Comparison, a chain of comparisons in which the first unequal pair fixes the result and
 * every later step is skipped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Comparator;

import org.junit.Test;

public class ComparisonTest {

    @Test
    public void firstDifferenceDecidesTheResult() {
        assertEquals(0, Comparison.neutral().compareInts(3, 3).compareLongs(7L, 7L).getResult());
        // 1 < 2 decides -1; the later 5 > 3 no longer counts.
        assertEquals(-1, Comparison.neutral().compareInts(1, 2).compareInts(5, 3).getResult());
        assertEquals(1, Comparison.neutral().compareLongs(9L, 2L).compareLongs(0L, 8L).getResult());
        // Equal ints pass the decision on to the comparator, where a precedes b.
        assertEquals(-1, Comparison.neutral().compareInts(4, 4)
                .compareObjects("a", "b", Comparator.naturalOrder()).getResult());
        // Once decided, later steps return the same instance.
        assertSame(Comparison.LESS, Comparison.neutral().compareInts(1, 2).compareLongs(9L, 1L));
    }

    @Test
    public void booleansSortFalseFirstUnlessReversed() {
        // false orders before true, so false versus true gives -1; the Reversed variant swaps
        // this.
        assertEquals(-1, Comparison.neutral().compareBooleans(false, true).getResult());
        assertEquals(1, Comparison.neutral().compareBooleans(true, false).getResult());
        assertEquals(1, Comparison.neutral().compareBooleansReversed(false, true).getResult());
        assertEquals(-1, Comparison.neutral().compareBooleansReversed(true, false).getResult());
    }
}
