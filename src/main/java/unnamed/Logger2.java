/*
 * Static helpers where the caller picks the tag; log writes at debug level and info at info level.
 */
package unnamed;

import android.util.Log;

/**
 * Writes tagged lines to the system log.
 */
public final class Logger2 {
  public static void log(String tag, String message) {
    Log.d(tag, message);
  }

  public static void info(String tag, String message) {
    Log.i(tag, message);
  }
}
