/*
 * Checks IntMinHeap, an int heap with the largest value at the root, and its handling of repeated
 * values so that each value is polled only once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class IntMinHeapTest {
    /**
     * Polls until the heap is empty, collecting the values in the order the heap gives them.
     */
    private static List<Integer> pollAll(IntMinHeap heap) {
        List<Integer> polled = new ArrayList<>();
        while (heap.isNotEmpty()) {
            polled.add(heap.poll());
        }
        return polled;
    }

    /** Despite the name, the largest value is at the root and comes out first. */
    @Test
    public void pollsLargestFirst() {
        IntMinHeap heap = new IntMinHeap();
        // Ten distinct values in mixed order, so the poll order reflects the heap rather than the
        // insertion order.
        for (int value : new int[] {3, 8, 4, 7, 5, 9, 2, 6, 10, 0}) {
            heap.add(value);
        }
        assertEquals(10, heap.peek());
        assertEquals(Arrays.asList(10, 9, 8, 7, 6, 5, 4, 3, 2, 0), pollAll(heap));
        assertFalse(heap.isNotEmpty());
    }

    /**
     * A value equal to the root or the last slot isn't added again; a copy stored elsewhere is
     * removed with the root when it rises, so each value is polled once.
     */
    @Test
    public void eachValueIsPolledOnce() {
        IntMinHeap heap = new IntMinHeap();
        heap.add(5);
        heap.add(5);
        heap.add(3);
        heap.add(3);
        // The second 5 equals the root and the second 3 equals the last slot, so neither is
        // stored.
        assertEquals(Arrays.asList(5, 3), heap.list);

        heap.add(4);
        heap.add(1);
        // This 3 matches neither the root 5 nor the last slot 1, so it is stored again, making
        // five entries.
        heap.add(3);
        assertEquals(5, heap.list.size());
        // Both copies of 3 leave together, so only four values come out.
        assertEquals(Arrays.asList(5, 4, 3, 1), pollAll(heap));
    }
}
