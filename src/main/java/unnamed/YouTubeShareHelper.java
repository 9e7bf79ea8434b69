/*
 * Keeps the activity it is given and has no other behavior.
 */
package unnamed;

import android.app.Activity;

/**
 * Shares to YouTube. The invite screen creates one but offers no YouTube button yet.
 */
public class YouTubeShareHelper {
    private final Activity activity;

    public YouTubeShareHelper(Activity activity) {
        this.activity = activity;
    }
}
