package unnamed;

import androidx.media3.common.C;
import androidx.media3.extractor.text.Subtitle;

import java.util.List;

/**
 * A {@link Subtitle} with a single event whose cues apply at every time.
 */
public final class FixedCueTimeline implements Subtitle {
  public final List cues;

  public FixedCueTimeline(List cues) {
    this.cues = cues;
  }

  @Override
  public int getEventTimeCount() {
    // Exactly one event, at time 0. getNextEventTimeIndex returns C.INDEX_UNSET for every
    // time.
    return 1;
  }

  @Override
  public long getEventTime(int index) {
    return 0;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    return C.INDEX_UNSET;
  }

  @Override
  public List getCues(long timeUs) {
    // The same list is returned for every time.
    return cues;
  }
}
