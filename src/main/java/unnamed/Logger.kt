/*
 * All SDK output shares one tag. log writes at debug level and error at error level, and logError
 * forwards to error.
 */
package unnamed

import android.util.Log

/**
 * The SDK's log: messages go to logcat under one tag.
 */
object Logger {
    private const val TAG = "AppsPrize"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}

/** Logs an SDK error message. */
fun logError(message: String) = Logger.error(message)
