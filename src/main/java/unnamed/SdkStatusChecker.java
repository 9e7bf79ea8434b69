/*
 * Keeps the Activity it was built with, although isReady never reads it. The answer is a constant
 * false, whatever that activity is.
 */
package unnamed;

import android.app.Activity;

/**
 * Says whether the SDK of the first-run offerwall (network offerwall 3) is ready. That SDK is not
 * part of this build, so it never is.
 */
public class SdkStatusChecker {
    public final Activity activity;

    public SdkStatusChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isReady() {
        return false;
    }
}
