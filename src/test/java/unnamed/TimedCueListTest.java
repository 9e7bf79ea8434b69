package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import androidx.media3.common.text.Cue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimedCueListTest {
    /** Events are found by time: the next one after a time, and the cue in force at a time. */
    @Test
    public void findsEventsAroundATime() {
        Cue cue = new Cue.Builder().setText("a").build();
        TimedCueList list = new TimedCueList(new Cue[] {cue, Cue.EMPTY}, new long[] {100, 200});
        assertEquals(0, list.getNextEventTimeIndex(50));
        assertEquals(1, list.getNextEventTimeIndex(100));
        assertEquals(-1, list.getNextEventTimeIndex(200));
        assertEquals(Collections.emptyList(), list.getCues(50));
        assertEquals(Collections.singletonList(cue), list.getCues(100));
        assertEquals(Collections.singletonList(cue), list.getCues(150));
        // Cue.EMPTY marks the gap after the cue ends.
        assertEquals(Collections.emptyList(), list.getCues(250));
    }
}
