package unnamed

import android.content.Context

/**
 * The reward state stored on the device for one app token: which apps are enabled for rewards and
 * which campaigns the user clicked (and when).
 */
class RewardManager(val context: Context, val config: AppConfig) {

    private val appStates by lazy {
        CampaignCache(object : PreferencesStore(context, "apt-app-state-{id}".replace("{id}", storeId())) {})
    }

    private val clickedCampaigns by lazy {
        object : PreferencesStore(context, "apt-clicked-campaigns-{id}".replace("{id}", storeId())) {}
    }

    /** Completed task event names per campaign. */
    val rewardTracker: Lazy<RewardStore> = lazy { RewardStore(lazy { store("apt-task-rewards-{id}") }) }

    /** Completed special task event names per campaign. */
    val rewardStore: Lazy<RewardStore> = lazy { RewardStore(lazy { store("apt-special-task-rewards-{id}") }) }

    /** Stored settings of the offerwall. */
    val settings: Lazy<PreferencesStore> = lazy { store("apt-settings-{id}") }

    fun getCampaignCache(): CampaignCache = appStates

    /** The same app states as the campaign cache, read as enabled/disabled. */
    fun getRewardState(): RewardState = RewardState(lazy { appStates.appStateStore })

    private fun store(template: String): PreferencesStore =
        object : PreferencesStore(context, template.replace("{id}", storeId())) {}

    /** Records when the campaign was last clicked, keyed by campaign id. */
    fun updateClickedCampaign(campaign: AppCampaign) {
        clickedCampaigns.putValue(campaign.campaignId.toString(), System.currentTimeMillis(), commit = true)
    }

    private fun storeId() = IdEncoder.encode(config.appToken + "-" + fingerprint(context))
}
