/*
 * Checks DropSequence, a sequence that skips a fixed count of its source's elements, and how its
 * drop and take merge their counts into one step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import org.junit.Test;

public class DropSequenceTest {
    /**
     * The sequence is backed by a list, so every iteration starts over at 0 and the constant can
     * be iterated by every test.
     */
    private static final Sequence<Integer> DIGITS = CollectionsKt.asSequence(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9));

    private static List<?> list(Sequence<?> sequence) {
        return SequencesKt.toList(sequence);
    }

    /** Drops add up; take after a drop keeps the next elements; each iteration skips anew. */
    @Test
    public void dropAndTakeCombine() {
        DropSequence<Integer> dropTwo = new DropSequence<>(DIGITS, 2);
        assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9), list(dropTwo));
        assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9), list(dropTwo));
        // Drops add up: 2 + 3 = 5, leaving 5 to 9.
        assertEquals(Arrays.asList(5, 6, 7, 8, 9), list(dropTwo.drop(3)));
        assertEquals(Arrays.asList(2, 3, 4), list(dropTwo.take(3)));
        // Dropping more than the eight remaining elements leaves nothing.
        assertEquals(Arrays.asList(), list(dropTwo.drop(20)));
        // take(20) keeps all eight of 2 to 9, and dropping 6 of them leaves 8 and 9.
        assertEquals(Arrays.asList(8, 9), list(SequencesKt.drop(dropTwo.take(20), 6)));
    }

    /** When count + i overflows Int, the drop or take wraps this sequence instead. */
    @Test
    public void overflowWraps() {
        DropSequence<Integer> dropTwo = new DropSequence<>(DIGITS, 2);
        // 2 + Integer.MAX_VALUE overflows, so the drop wraps dropTwo instead; nothing is left of
        // its eight elements.
        assertEquals(Arrays.asList(), list(dropTwo.drop(Integer.MAX_VALUE)));
        assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9), list(dropTwo.take(Integer.MAX_VALUE)));
    }
}
