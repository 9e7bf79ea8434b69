/*
 * Stores the activity at construction and the user id when initWithUserId is called. userId stays
 * null until then, and each later call overwrites it.
 */
package unnamed;

import android.app.Activity;

/**
 * Helper for earn option 25. Its SDK is not part of this build, so it never reports ready and
 * the option stays unavailable; it only keeps the user id it is given.
 */
public class TimerHelper extends AbstractHelper {
    public final Activity activity;
    public String userId;

    public TimerHelper(Activity activity) {
        this.activity = activity;
    }

    public void initWithUserId(String userId) {
        this.userId = userId;
    }
}
