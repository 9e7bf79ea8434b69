/*
 * Keeps the Activity it was built with and holds nothing else.
 */
package unnamed;

import android.app.Activity;

/**
 * Shares to Instagram. The invite screen creates one but offers no Instagram button yet.
 */
public class InstagramShareHelper {
    private final Activity activity;

    public InstagramShareHelper(Activity activity) {
        this.activity = activity;
    }
}
