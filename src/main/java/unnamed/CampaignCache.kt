/*
 * Returns every entry of the backing preferences, whatever its key or value type.
 */
package unnamed

/**
 * Whether each known app (by app id) is enabled for rewards; apps first seen are stored disabled.
 */
class CampaignCache(val appStateStore: PreferencesStore) {
    fun values(): Map<String, *> = appStateStore.preferences.all
}
