package unnamed

/**
 * Created with the frozen flag set, unlike the instance from of().
 */
fun createEmpty(): Preferences = MutablePreferences(frozen = true)

/**
 * Pairs are added in argument order, and the result stays unfrozen.
 */
fun of(vararg pairs: Preferences.Preference): MutablePreferences {
    val prefs = MutablePreferences(frozen = false)
    prefs.addAll(*pairs)
    return prefs
}
