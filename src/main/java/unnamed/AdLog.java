/*
 * Every message goes to Logcat at error level under the tag Ads, together with the throwable's
 * stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * The ads SDK's error log.
 */
public final class AdLog {
    private AdLog() {
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
