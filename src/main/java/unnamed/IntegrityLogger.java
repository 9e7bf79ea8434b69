/*
 * Writes each message at info level under the tag given when the logger was built.
 */
package unnamed;

import android.util.Log;

/**
 * Writes the Play Integrity client's lines to the system log under one tag.
 */
public final class IntegrityLogger {
    public final String tag;

    public IntegrityLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.i(tag, message);
    }
}
