package unnamed;

import java.util.List;

/**
 * A {@link CueTimeline} with a single event whose cues apply at every time.
 */
public final class FixedCueTimeline implements CueTimeline {
  public final List cues;

  public FixedCueTimeline(List cues) {
    this.cues = cues;
  }

  @Override
  public int getEventCount() {
    // Exactly one event, at time 0. getIndexForTime returns -1 for every time.
    return 1;
  }

  @Override
  public long getEventTime(int index) {
    return 0;
  }

  @Override
  public int getIndexForTime(long timeUs) {
    return -1;
  }

  @Override
  public List getCuesAt(long timeUs) {
    // The same list is returned for every time.
    return cues;
  }
}
