/*
 * Holds the application context of the given context and one untyped mutable slot.
 */
package unnamed

import android.content.Context

class AppContextHolder(context: Context) {
    var value: Any? = null
    val appContext = context.applicationContext
}
