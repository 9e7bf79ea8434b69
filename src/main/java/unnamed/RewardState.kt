/*
 * Exposes the stored enabled flags as a map, dropping any preference entry whose value is not a
 * Boolean.
 */
package unnamed

/**
 * Which apps (by app id) are enabled for task rewards, as stored on the device.
 */
class RewardState(val persister: Lazy<PreferencesStore>) {

    /**
     * For stored entries {a=true, b="x", c=false} the result is {a=true, c=false}.
     */
    fun statuses(): Map<String, Boolean> =
        persister.value.preferences.all.mapNotNull { (key, value) -> (value as? Boolean)?.let { key to it } }.toMap()

    companion object {
        /** A campaign not yet enabled or disabled counts while the backend still sends it. */
        fun isEligible(campaign: AppCampaign): Boolean = !campaign.flagged
    }
}

/**
 * Completed event names per campaign id, stored as comma-joined strings.
 */
class RewardStore(val persister: Lazy<PreferencesStore>)
