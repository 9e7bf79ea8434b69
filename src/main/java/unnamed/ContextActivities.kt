/*
 * Walks the baseContext chain until it finds an Activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity this context belongs to, unwrapping context wrappers; null when there is none. */
fun Context.findActivity(): Activity? {
    var current: Context? = this
    // A ThemeWrapper around an Activity yields the Activity on the second pass. A chain that ends
    // in a context that is no ContextWrapper exits the loop.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
