package unnamed;

import android.media.AudioTrack;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig;

/**
 * Wraps an {@link AudioTrack} to expose useful utility methods.
 */
public class AudioTrackPositionTracker {

  public AudioTrack audioTrack;
  public long passthroughOffset;
  public long lastRawPosition;
  public long wrapCount;

  /**
   * C.TIME_UNSET means "not stopped". stop sets a real time here, and setAudioTrack
   * resets it.
   */
  public long stopTimestampUs;

  public long stopPosition;

  public long playbackPositionAtStop;
  public int sampleRate;
  public boolean isPassthrough;

  public AudioTrackPositionTracker(AudioTrackConfig audioConfig) { }

  public final long getPlaybackHeadPositionFrames() {
    // After stop, the head position is extrapolated from elapsed time and capped at stopPosition.
    // Example: 44100 Hz and 500000 us since the stop add 22050 frames.
    if (stopTimestampUs != C.TIME_UNSET) {
      // Simulate the playback head as advancing independently of the whether the audio track is
      // currently playing.
      long elapsedRealtimeUs = SystemClock.elapsedRealtime() * 1000L;
      return Math.min(
          stopPosition,
          playbackPositionAtStop
              + (elapsedRealtimeUs - stopTimestampUs) * sampleRate / C.MICROS_PER_SECOND);
    }

    int state = audioTrack.getPlayState();
    if (state == AudioTrack.PLAYSTATE_STOPPED) {
      // The audio track hasn't been started.
      return 0;
    }

    // Masked to an unsigned 32-bit value, because the platform returns a signed int that wraps.
    long rawPlaybackHeadPosition = 0xFFFFFFFFL & audioTrack.getPlaybackHeadPosition();
    if (isPassthrough) {
      // Passthrough tracks: keep the offset when the head reads zero while paused.
      if (state == AudioTrack.PLAYSTATE_PAUSED && rawPlaybackHeadPosition == 0) {
        // When a paused passthrough track reads 0, the last position becomes the offset. The
        // reported position then does not fall back to 0.
        passthroughOffset = lastRawPosition;
      }
      rawPlaybackHeadPosition += passthroughOffset;
    }

    // The playback head can overflow and go negative.
    if (lastRawPosition > rawPlaybackHeadPosition) {
      // The value must have wrapped around.
      wrapCount++;
    }
    lastRawPosition = rawPlaybackHeadPosition;
    // Each drop in the raw value counts as one 2^32 wrap. Example: wrapCount 1 and raw 10 give
    // 4294967306 frames.
    return rawPlaybackHeadPosition + (wrapCount << 32);
  }

  public final long getPlaybackPositionUs() {
    // Multiplies before dividing to keep precision. Example: 44100 frames at 44100 Hz give 1000000
    // us. sampleRate must be nonzero.
    return getPlaybackHeadPositionFrames() * C.MICROS_PER_SECOND / sampleRate;
  }

  public long getTimestampSystemTimeUs() {
    throw new UnsupportedOperationException();
  }

  public long getTimestampPositionFrames() {
    throw new UnsupportedOperationException();
  }

  public final void stop(long currentPositionUs) {
    // The head is sampled before the track stops, so extrapolation starts from the last real
    // position.
    playbackPositionAtStop = getPlaybackHeadPositionFrames();
    stopTimestampUs = SystemClock.elapsedRealtime() * 1000;
    // The cap is in frames, like the head position it limits: 1000000 us at 44100 Hz give 44100.
    stopPosition = currentPositionUs * sampleRate / C.MICROS_PER_SECOND;
    audioTrack.stop();
  }

  /**
   * After stop this does nothing; the extrapolated position keeps advancing.
   */
  public final void pause() {
    if (stopTimestampUs != C.TIME_UNSET) {
      // Nothing to do.
      return;
    }
    audioTrack.pause();
  }

  /**
   * Clears the stop, wrap and passthrough state for the new track.
   */
  public void setAudioTrack(
      AudioTrack audioTrack,
      boolean isPassthrough) {
    this.audioTrack = audioTrack;
    this.isPassthrough = isPassthrough;
    stopTimestampUs = C.TIME_UNSET;
    lastRawPosition = 0;
    wrapCount = 0;
    passthroughOffset = 0;
    // A null track keeps the previous sampleRate.
    if (audioTrack != null) {
      sampleRate = audioTrack.getSampleRate();
    }
  }

  public boolean hasPendingData() {
    return false;
  }
}
