/*
 * Wraps one named SharedPreferences file, opened lazily on first access, with helpers to write a
 * single typed value, wipe every key, or remove one key.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

abstract class PreferencesStore @JvmOverloads constructor(context: Context, name: String, mode: Int = Context.MODE_PRIVATE) {
    @get:JvmName("sharedPreferences") val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            name,
            mode
        )
    }

    companion object {
        @JvmStatic
        fun clearPreferences(store: PreferencesStore) {
            // clear plus apply empties the file in memory at once and writes it to disk in the
            // background.
            val editor = store.getPreferences().edit()
            editor.clear()
            editor.apply()
        }
    }

    fun getPreferences(): SharedPreferences = preferences

    fun putValue(key: String, value: Any?, commit: Boolean = false) {
        val editor = getPreferences().edit()
        // Values of other types, null included, match no branch, so the editor is saved with no
        // change.
        when (value) {
            is String -> {  editor.putString(key, value) }
            is Long -> {  editor.putLong(key, value) }
            is Int -> {  editor.putInt(key, value) }
            is Boolean -> {  editor.putBoolean(key, value) }
            is Float -> {  editor.putFloat(key, value) }
        }
        editor.apply()
        if (commit) {
           editor.commit()
        } else {
           editor.apply()
        }
    }



    fun removeLocalizationUrl() {
        val editor = getPreferences().edit()
        editor.remove("apt_localization_url")
        // commit writes synchronously, so the key is gone on disk when this returns.
        editor.commit()
    }
}
