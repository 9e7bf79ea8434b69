/*
 * isReady keeps AbstractHelper's default, so it always returns false. setUserId only stores the
 * id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Helper for earn option 71. Its SDK is not part of this build, so it never reports ready and
 * the option stays unavailable; it only keeps the user id it is given.
 */
public class ActivityResultHelper extends AbstractHelper {
    public final Activity activity;
    public String userId;

    public ActivityResultHelper(Activity activity) {
        this.activity = activity;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Takes the same parameters as ActivityResultHandler.Listener but does nothing with them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
