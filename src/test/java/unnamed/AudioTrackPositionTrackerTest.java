/*
 * Checks that AudioTrackPositionTracker, after stop is called with a position in microseconds,
 * reports a playback head that advances with the Robolectric clock and halts at the frame matching
 * that position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioTrackPositionTrackerTest {

    /** After a stop at 1 s, the head runs on with the clock up to that second's frames and no further. */
    @Test
    public void theHeadAfterAStopEndsAtTheStopPosition() {
        // Mono 16-bit at 44100 Hz, so one second of audio is 44100 frames and the frame counts
        // below are elapsed seconds times 44100.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
        AudioTrackPositionTracker tracker = new AudioTrackPositionTracker(null);
        tracker.setAudioTrack(track, false);
        tracker.stop(1_000_000L);
        // Idling the main looper for 500 ms advances the clock: 0.5 s × 44100 = 22050 frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(22050, tracker.getPlaybackHeadPositionFrames());
        // After 2.5 s in all, the head would pass 110250 frames, but it is capped at the stop
        // position: 1_000_000 us = 44100 frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(44100, tracker.getPlaybackHeadPositionFrames());
        assertEquals(1_000_000L, tracker.getPlaybackPositionUs());
    }
}
