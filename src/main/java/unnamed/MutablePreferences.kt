package unnamed

/**
 * DataStore's internal Preferences: only what Preferences.kt calls.
 */
abstract class Preferences {
    class Preference
}

/**
 * A frozen instance refuses changes; of() fills an unfrozen one.
 */
class MutablePreferences(private val frozen: Boolean) : Preferences() {
    private val preferences = ArrayList<Preference>()

    fun addAll(vararg pairs: Preference) {
        check(!frozen) { "Frozen preferences cannot be changed." }
        preferences.addAll(pairs)
    }
}
