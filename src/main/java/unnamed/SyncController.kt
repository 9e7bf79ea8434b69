/*
 * The central session object. Startup code assigns currentSource and target, and the network and
 * reward services are then built from that config on first use and rebuilt whenever target is
 * replaced. Session and campaign state live as long as the controller does, while inboxManager and
 * localizations are built anew on every read. isInitialized needs a context, a config and no
 * published error, and reportFailure is what publishes that error.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The SDK's running state: the host context and config of the current session, the session's
 * data, and the services the sync steps use.
 */
class SyncController(
    val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    private val session = SessionViewModel()

    /**
     * lateinit: reading context before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSource: Context

    var target: AppConfig? = null

    val configValidator: Lazy<ConfigValidator> = lazy { ConfigValidator() }

    var eventLogger: TrackingRepository? = null

    val context: Context get() = currentSource

    val inboxManager: InboxManager
        get() = InboxManager(InboxNotificationStatusPrefs(context, target?.appToken.orEmpty()))

    private val campaignState = CampaignState()

    /**
     * Caches the services together with the config they were built for.
     */
    private var services: Triple<AppConfig, NetworkManager, RewardRepository>? = null

    /** The backend client of the current config. */
    val networkManager: NetworkManager get() = services().second

    /** The stored reward state of the current config. */
    internal val rewardManager: RewardRepository get() = services().third

    fun session(): SessionViewModel = session

    fun state(): CampaignState = campaignState

    private fun services(): Triple<AppConfig, NetworkManager, RewardRepository> {
        // With no config set, this throws IllegalStateException carrying this message.
        val config = checkNotNull(target) { "SyncController: no config" }
        // Services are reused only when target is the very same object (===). Reading twice with
        // target a builds once, but assigning an equal copy of a rebuilds both services.
        return services?.takeIf { it.first === config }
            ?: Triple(config, NetworkManager(context, dispatcher, config, session), RewardRepository(context, config, RewardResolver()))
                .also { services = it }
    }

    /** A session has been started with a valid config. */
    fun isInitialized(): Boolean =
        ::currentSource.isInitialized && target != null && session.errorMessageState.value == null

    /** Logs the failure and publishes it as the session's error. */
    /** The cached localization and the record of the URL it came from. */
    internal val localizations: LocalizationStore
        get() = LocalizationStore(rewardManager.settings.value, LocalizationFile(rewardManager))

    /** Tells the backend which campaigns this session shows. */
    fun uploadCampaignIds(campaignIds: List<Int>) {
        networkManager.uploadCampaignIds(campaignIds)
    }

    /** Stores the claimed reward ids per campaign, added to those already stored. */
    fun syncRewards(rewards: List<RewardItem>) {
        // Each reward item is read, merged and written with commit = true, one write per item.
        val claimStatus = rewardManager.campaignResultMapper.claimStatusCache
        rewards.forEach { reward ->
            val ids = (claimStatus.getRewardIds(reward.campaignId).orEmpty() + reward.completedRewards).distinct()
            claimStatus.putValue(reward.campaignId.toString(), ids.joinToString(","), commit = true)
        }
    }

    fun reportFailure(message: String) {
        logError(message)
        // Publishing the message turns isInitialized false.
        session.errorMessageState.value = message
    }
}
