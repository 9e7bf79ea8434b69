/*
 * Offers a lazily created, process-wide instance for app-level hooks such as the post-boot
 * callback.
 */
package unnamed;

import android.content.Context;

/**
 * App-wide entry points that are not tied to a screen.
 */
public class AppNavigator {
    public static final String TAG = "AppNavigator";
    private static AppNavigator instance;

    /**
     * Because the method is synchronized, concurrent first calls still create only one instance.
     */
    public static synchronized AppNavigator getInstance() {
        if (instance == null) {
            instance = new AppNavigator();
        }
        return instance;
    }

    /**
     * Called by BootReceiver after it has rescheduled the daily check-in alarm. Nothing in the app
     * has more to restore after a reboot, so this only logs.
     */
    public void onBootCompleted(Context context) {
        Logger2.info(TAG, "Boot completed");
    }
}
