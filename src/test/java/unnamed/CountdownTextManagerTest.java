/*
 * Checks that CountdownTextManager drives several countdowns from one shared timer. When a
 * countdown's end time passes, the manager calls the listener registered with that countdown and
 * passes its id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountdownTextManagerTest {

    /** The shared timer tells each expired countdown's own listener, not the first one added. */
    @Test
    public void eachCountdownsListenerIsToldOfItsExpiry() {
        CountdownTextManager timers = new CountdownTextManager();
        List<String> told = new ArrayList<>();
        // End times are in seconds since the epoch, so now is the current time in whole seconds.
        long now = System.currentTimeMillis() / 1000;
        // The first countdown ends 60 s from now and the second 90 s from now, each with its own
        // TextView and listener.
        timers.addCountdownWithListener(1, now + 60, new TextView(RuntimeEnvironment.getApplication()), R.string.expires_in, id -> told.add("first " + id));
        timers.addCountdownWithListener(2, now + 90, new TextView(RuntimeEnvironment.getApplication()), R.string.expires_in, id -> told.add("second " + id));
        // The synced clock moves past both ends.
        SharedPreferenceManager.setLastSyncTime(-120_000);
        // Idling the main looper lets the shared timer tick. Both ends have passed, so both
        // listeners run, in the order they were added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("first 1", "second 2"), told);
    }
}
