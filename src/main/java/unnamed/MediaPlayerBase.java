/*
 * Abstract media player contract covering sources, buffered preparation, playback control, volume
 * and muting, the video surface, repeat, shuffle and bitrate settings, and position and duration
 * queries. Two static counters are exposed through getters.
 */
package unnamed;

import android.net.Uri;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class MediaPlayerBase {
  /**
   * Static and atomic, so the counts are shared by all subclasses and can be read from any thread
   * without locking; within this class only the getters touch them.
   */
  public static final AtomicInteger instanceCount = new AtomicInteger(0);
  public static final AtomicInteger releaseCount = new AtomicInteger(0);

  public static int getInstanceCount() {
    return instanceCount.get();
  }

  public static int getReleaseCount() {
    return releaseCount.get();
  }

  public abstract void stop();

  public abstract void setMediaSources(Uri[] uris, String mimeType);

  public abstract void prepareWithBuffer(Uri[] uris, String mimeType, ByteBuffer segmentData, boolean isFirstSegment);

  public abstract void prepare();

  public abstract void setPlayWhenReady(boolean playWhenReady);

  public abstract void setVolume(float volume, boolean ignore);

  public abstract void setVolumeLevel(int volumeLevel);

  public abstract void setMuted(boolean muted);

  public abstract void setAudioStreamType(int streamType);

  public abstract void setVideoSurface(Surface surface, boolean byReplication);

  public abstract void setListener(PlayerListener listener);

  public abstract int getPlaybackState();

  public abstract boolean isPlaying();

  public abstract long getDuration();

  public abstract long getBufferedPosition();

  public abstract void seekTo(long positionMs);

  public abstract void setShuffleMode(int shuffleMode);

  public abstract void setBitrate(int bitrate);

  public abstract void setRepeatMode(int repeatMode);

  public abstract int getRepeatMode();

  public abstract long getTotalBufferedDuration();

  public abstract long getCurrentPosition();

  public abstract long getContentDuration();

  public abstract long getContentPosition();

  public abstract long getContentBufferedPosition();
}
