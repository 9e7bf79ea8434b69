/*
 * Stand-in for the crash-reporting service (Firebase Crashlytics), which can't be had here: the
 * errors and log lines the app reports are written to the system log.
 */
package unnamed;

import android.util.Log;

public final class ErrorReporter {
  private static final String TAG = "ErrorReporter";
  private static final ErrorReporter instance = new ErrorReporter();

  public static ErrorReporter getInstance() {
    return instance;
  }

  public static void report(Throwable throwable) {
    instance.recordException(throwable);
  }

  public void recordException(Throwable throwable) {
    Log.e(TAG, "Reported", throwable);
  }

  public void log(String message) {
    Log.i(TAG, message);
  }
}
