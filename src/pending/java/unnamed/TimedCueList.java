package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * cues[i] belongs to the event time timesUs[i], so both arrays have the same length.
 */
public final class TimedCueList implements CueTimeline {

    public final Cue[] cues;

    public final long[] timesUs;

    public TimedCueList(Cue[] cues, long[] timesUs) {
        this.cues = cues;
        this.timesUs = timesUs;
    }

    @Override
    public int getIndexAfterTime(long timeUs) {
        int ceilIndex = CueSearch.ceilIndex(this.timesUs, timeUs, false, false);
        // Returns -1 when no event time comes after timeUs.
        if (ceilIndex < this.timesUs.length) {
            return ceilIndex;
        }
        return -1;
    }

    @Override
    public List<Cue> getCuesAtTime(long timeUs) {
        int floorIndex = CueSearch.floorIndex(this.timesUs, timeUs, true, false);
        if (floorIndex != -1) {
            Cue[] cueArr = this.cues;
            // A Cue.EMPTY entry marks a gap and yields an empty list. At most one cue is ever
            // returned.
            if (cueArr[floorIndex] != Cue.EMPTY) {
                return Collections.singletonList(cueArr[floorIndex]);
            }
        }
        return Collections.emptyList();
    }

    @Override
    public long getEventTimeUs(int index) {
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < this.timesUs.length);
        return this.timesUs[index];
    }

    @Override
    public int getEventCount() {
        return this.timesUs.length;
    }
}
