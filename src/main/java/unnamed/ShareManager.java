/*
 * Logs each result with its request code and activity, then forwards it unchanged to
 * ActivityResultHandler; the activity is used only in that log line.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands the results of share dialogs started from a screen to the flow that waits for them.
 */
public class ShareManager {
    private final Activity activity;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        Logger2.log("ShareManager", "result " + requestCode + " on " + activity);
        ActivityResultHandler.handleActivityResult(requestCode, resultCode, data);
    }
}
