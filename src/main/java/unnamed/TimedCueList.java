/*
 * Serves subtitle cues from two parallel arrays, where cues[i] applies from timesUs[i] until the
 * next time. timesUs must be sorted ascending for the binary searches, and a Cue.EMPTY slot marks
 * a span with nothing shown.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.Subtitle;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;

public final class TimedCueList implements Subtitle {

    public final Cue[] cues;

    public final long[] timesUs;

    public TimedCueList(Cue[] cues, long[] timesUs) {
        this.cues = cues;
        this.timesUs = timesUs;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Finds the first index whose time is strictly after timeUs: with times {0, 1000, 2000},
        // timeUs 1000 gives 2, and timeUs 2000 gives 3, the array length.
        int ceilIndex = Util.binarySearchCeil(this.timesUs, timeUs, false, false);
        // Returns C.INDEX_UNSET when no event time comes after timeUs.
        if (ceilIndex < this.timesUs.length) {
            return ceilIndex;
        }
        return C.INDEX_UNSET;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // Finds the last index whose time is at or before timeUs: with times {0, 1000, 2000},
        // timeUs 1500 gives 1, and a time before 0 gives -1.
        int floorIndex = Util.binarySearchFloor(this.timesUs, timeUs, true, false);
        if (floorIndex != -1) {
            Cue[] cueArr = this.cues;
            // An empty slot yields an empty list, not a list holding Cue.EMPTY.
            if (cueArr[floorIndex] != Cue.EMPTY) {
                return Collections.singletonList(cueArr[floorIndex]);
            }
        }
        return Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        // Guava throws IllegalArgumentException for an index outside the range 0 to count minus 1.
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < this.timesUs.length);
        return this.timesUs[index];
    }

    @Override
    public int getEventTimeCount() {
        return this.timesUs.length;
    }
}
