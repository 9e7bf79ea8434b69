/*
 * Builds DataStore Preferences objects directly through a constructor not normally visible: a
 * frozen empty one, and a mutable one filled with given pairs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

fun createEmpty(): Preferences = MutablePreferences(startFrozen = true)

fun of(vararg pairs: Preferences.Pair<*>): MutablePreferences {
    val prefs = MutablePreferences(startFrozen = false)
    prefs.putAll(*pairs)
    return prefs
}
