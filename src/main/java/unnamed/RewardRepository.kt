package unnamed

import android.content.Context

internal class RewardRepository(
    val context: Context,
    val config: AppConfig,
    val rewardResolver: RewardResolver,
) {
    /**
     * Each of these is built on first access by a loader that holds this repository.
     */
    val appCampaignsData by lazy(AppCampaignsDataLoader(this))

    val campaignsStore by lazy(CampaignsPreferenceLoader(this))

    val campaignsPrefs by lazy(CampaignsPrefsLoader(this))

    val campaignsSync by lazy(CampaignsSyncLoader(this))

    val campaignsRemote by lazy(CampaignsRemoteLoader(this))

    val campaignsLocal by lazy(CampaignsLocalLoader(this))

    val campaignResultMapper by lazy(CampaignResultMapperLoader(this))

    val noneLoader: LazyLoader by lazy { LazyLoader() }

    val defaultFactory: InstanceFactory by lazy { InstanceFactory() }

    /**
     * A missing or unparsable stored profile yields an empty list. Parse errors are logged and do
     * not propagate.
     */
    fun loadCampaigns(): List<AppCampaign> {
        val appCampaigns = appCampaignsData
        val storedJson = readStoredString(appCampaigns, appCampaigns.storageKey)
        val userProfile = if (storedJson != null) {
            try {
                appCampaigns.json.decodeFromString(UserProfile.serializer(), storedJson)
            } catch (e: Exception) {
                logError("AppCampaignsData-Deserialization exception: ${e.localizedMessage}")
                null
            }
        } else {
            null
        }
        // !pinned sorts pinned campaigns (false) first. sortedWith is stable, so stored order is
        // kept within each group.
        return userProfile?.allowedCampaigns?.sortedWith(Comparator<AppCampaign> { campaign1, campaign2 -> compareValues(!campaign1.pinned, !campaign2.pinned) }) ?: emptyList<AppCampaign>()
    }

    private val appStates by lazy { CampaignCache(campaignsStore) }

    /** Completed task event names per campaign. */
    val rewardTracker: Lazy<RewardStore> = lazy { RewardStore(lazy { campaignsSync }) }

    /** Completed special task event names per campaign. */
    val rewardStore: Lazy<RewardStore> = lazy { RewardStore(lazy { campaignsRemote }) }

    /** Stored settings of the offerwall. */
    val settings: Lazy<PreferencesStore> = lazy { campaignsLocal }

    fun getCampaignCache(): CampaignCache = appStates

    /** The cached campaigns file that loadCampaigns reads. */
    val responseCache: AppCampaignsData get() = appCampaignsData

    /** The task events and the daily rewards the backend last sent; null when not fetched. */
    var taskEvents: List<CampaignTaskEvents>? = null
    var dailyRewards: AppDailyRewardResponse? = null

    /**
     * The campaigns with their task and special-task progress, their daily rewards and their
     * stored reward claim status applied.
     */
    suspend fun refresh(multiplier: RewardMultiplier, campaigns: List<AppCampaign>): List<AppCampaign> =
        campaignResultMapper.map(StateFactory(this).invoke().updateCampaigns(CampaignSync(multiplier, this, campaigns, taskEvents).sync(), dailyRewards))

    /** The same app states as the campaign cache, read as enabled/disabled. */
    fun getRewardState(): RewardState = RewardState(lazy { appStates.appStateStore })

    /** Records when the campaign was last clicked, keyed by campaign id. */
    fun updateClickedCampaign(campaign: AppCampaign) {
        campaignsPrefs.putValue(campaign.campaignId.toString(), System.currentTimeMillis(), commit = true)
    }

    fun storeId() = IdEncoder.encode(config.appToken + "-" + fingerprint(context))
}
