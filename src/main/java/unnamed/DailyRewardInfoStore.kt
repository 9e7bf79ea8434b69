package unnamed

import android.content.Context

/**
 * Completed daily-reward ids per campaign id, stored as comma-joined strings.
 */
class DailyRewardInfoStore(context: Context, name: String) : PreferencesStore(context, name) {

    /** The stored string for key, or null when it is missing or not a string. */
    fun getValue(key: String): String? = preferences.all[key] as? String
}
