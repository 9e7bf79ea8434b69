/*
 * Forwards to android.util.Log at info, warn, error and debug levels. One error variant also logs
 * a throwable's stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * Writes tagged lines to the system log.
 */
public final class AppLog {
  public static void info(String tag, String message) {
    Log.i(tag, message);
  }

  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }

  public static void error(String tag, String message) {
    Log.e(tag, message);
  }

  public static void error(String tag, String message, Throwable throwable) {
    Log.e(tag, message, throwable);
  }

  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }
}
