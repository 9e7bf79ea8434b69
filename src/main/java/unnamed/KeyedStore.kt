package unnamed

/** DataStore's Preferences, as far as its keys go: a Key is known by its name alone. */
object KeyedStore {
    data class Key(val name: String)
}
