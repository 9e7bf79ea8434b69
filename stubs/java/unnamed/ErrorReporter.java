/*
 * Stand-in for the crash-reporting service (Firebase Crashlytics), which can't be had here: the
 * errors the app reports are written to the system log.
 */
package unnamed;

import android.util.Log;

public final class ErrorReporter {
  private static final String TAG = "ErrorReporter";

  public static void report(Throwable throwable) {
    Log.e(TAG, "Reported", throwable);
  }
}
