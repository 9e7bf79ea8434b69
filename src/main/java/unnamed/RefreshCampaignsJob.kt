package unnamed

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine

class RefreshCampaignsJob(
    private val controller: SyncController,
    private val profile: UserProfile,
    private val userInfo: UserInfo,
    private val config: AppConfig,
    private val shouldUpload: Boolean,
    private val onComplete: () -> Unit
) {
    /**
     * Both loaders run concurrently on IoDispatcher. onComplete fires only after both finish; if
     * either throws, awaitAll rethrows and onComplete is skipped.
     */
    suspend fun run(scope: CoroutineScope) {
        listOf(
            scope.async(IoDispatcher.dispatcher()) { campaignStateUpdate() },
            scope.async(IoDispatcher.dispatcher()) { localizationLoader() }
        ).awaitAll()
        onComplete()
    }

    private suspend fun campaignStateUpdate() {
        val appRepository = controller
        val repositoryScope = userInfo
        val repositorySettings = repositoryScope.promotion
        val appCampaigns = profile.allowedCampaigns
        val domainCampaigns = appCampaigns?.map { it.copy() }
        val appRepositoryMultiplier = RewardMultiplier(repositoryScope)
        val appRepositoryRewardManager = appRepository.rewardManager
        val campaignRepository = appRepositoryRewardManager
        val domainCampaigns2 = domainCampaigns ?: emptyList()
        val localCampaignList = campaignRepository.loadCampaigns()
        val newCampaignMap: MutableMap<Int, AppCampaign> = mutableMapOf()
        // If campaign ids repeat in the response, the last one wins in this map. The incoming list
        // itself keeps every entry.
        domainCampaigns2.forEach { newCampaignMap[it.campaignId] = it }
        val localCampaigns = localCampaignList.map { it.copy() }
        // Local campaigns missing from the incoming list are flagged; the others gain the incoming tasks they lack.
        localCampaigns.forEach { localCampaign ->
            val newCampaign = newCampaignMap[localCampaign.campaignId]
            if (newCampaign == null) {
                localCampaign.flagged = true
            } else {
                // Local tasks keep their order and values. Incoming tasks are appended only when
                // their id is new, so a local task wins over an incoming one with the same id.
                val localTaskIds = localCampaign.specialTaskConfigs.map { it.id }.toSet()
                localCampaign.specialTaskConfigs = (localCampaign.specialTaskConfigs + newCampaign.specialTaskConfigs
                    .filter { task -> task.id !in localTaskIds })
            }
        }
        val updatedCampaignList = localCampaigns
        val localCampaignIds = updatedCampaignList.map { it.campaignId }.toSet()
        val newCampaignList = domainCampaigns2
            .filter { item -> item.campaignId !in localCampaignIds }
        // New campaigns come before local ones. The sorts below are stable, so campaigns the
        // comparator ranks equal keep this new-before-local order.
        val combinedCampaignList = newCampaignList + localCampaigns
        // Pinned campaigns always come before the others, and each group has its own comparator.
        val (pinnedCampaigns, otherCampaigns) = combinedCampaignList.partition { it.pinned }
        val sortedCampaigns = pinnedCampaigns.sortedWith(ActiveFirstComparator()) +
                otherCampaigns.sortedWith(InactiveComparator())
        val rewardManager = appRepositoryRewardManager
        // This blocks the current IO thread until refresh returns, and its result drives
        // everything below.
        val refreshedCampaignList = runBlocking {
            val multiplier = appRepositoryMultiplier
            appRepositoryRewardManager.refresh(multiplier, sortedCampaigns)
        }
        rewardManager.getCampaignCache()
        // Only campaigns with a task config, a reward config or a stored reward are written to the
        // response cache. The display list and campaign state still get every refreshed campaign.
        val trackableCampaigns = refreshedCampaignList.filter { campaign ->
            campaign.taskConfig != null || campaign.rewardConfig != null || CampaignStore.hasReward(campaign)
        }
        rewardManager.responseCache.save(UserProfile(trackableCampaigns))
        val displayCampaignStateList = refreshedCampaignList.map {
            it.toDisplayCampaign(profile.settings?.roundType ?: RoundType.Ceil)
        }
        val configurationController = appRepository.state()
        configurationController.campaigns = refreshedCampaignList
        val defaultStyle = appRepository.session().styleState
        val campaignProtoStyle = profile.style
        defaultStyle.value = when {
            campaignProtoStyle != null -> {
                val defaultStyles = config.defaultStyle()
                val primaryButtonBackgroundColor =
                    campaignProtoStyle.primaryButtonBackgroundColor?.let(::parseColorOrNull)
                        ?: defaultStyles.primaryButtonBackgroundColor
                val primaryButtonTextColor = campaignProtoStyle.primaryButtonTextColor?.let(::parseColorOrNull)
                    ?: defaultStyles.primaryButtonTextColor
                val primaryTextColor = campaignProtoStyle.primaryTextColor?.let(::parseColorOrNull)
                    ?: defaultStyles.primaryTextColor
                // An explicit overlay color wins. Otherwise, if the response set either primary
                // button color, the overlay is derived from the resolved button colors; if it set
                // neither, the default overlay is used.
                val primaryOverlayColor = campaignProtoStyle.primaryOverlayColor?.let(::parseColorOrNull)
                    ?: when {
                        // lerp at 0.1 takes 90% text color and 10% of the background at alpha 0.1.
                        // With an opaque text color the result alpha is 0.9 × 1 + 0.1 × 0.1 =
                        // 0.91.
                        campaignProtoStyle.primaryButtonBackgroundColor != null ||
                                campaignProtoStyle.primaryButtonTextColor != null ->
                            lerp(
                                ComposeColor(primaryButtonTextColor),
                                ComposeColor(primaryButtonBackgroundColor).copy(alpha = 0.1f),
                                0.1f
                            ).toArgb()
                        else -> defaultStyles.primaryOverlayColor
                    }
                CampaignStyle(
                    primaryButtonBackgroundColor,
                    primaryButtonTextColor,
                    primaryTextColor,
                    primaryOverlayColor,
                    campaignProtoStyle.primaryVibrantColor?.let(::parseColorOrNull)
                        ?: defaultStyles.primaryVibrantColor,
                    campaignProtoStyle.secondaryButtonBackgroundColor?.let(::parseColorOrNull)
                        ?: defaultStyles.secondaryButtonBackgroundColor,
                    campaignProtoStyle.secondaryButtonTextColor?.let(::parseColorOrNull)
                        ?: defaultStyles.secondaryButtonTextColor,
                    campaignProtoStyle.secondaryTextColor?.let(::parseColorOrNull)
                        ?: defaultStyles.secondaryTextColor,
                    campaignProtoStyle.secondaryOverlayColor?.let(::parseColorOrNull)
                        ?: defaultStyles.secondaryOverlayColor,
                    campaignProtoStyle.secondaryVibrantColor?.let(::parseColorOrNull)
                        ?: defaultStyles.secondaryVibrantColor,
                    campaignProtoStyle.tertiaryButtonBackgroundColor?.let(::parseColorOrNull)
                        ?: defaultStyles.tertiaryButtonBackgroundColor,
                    defaultStyles.typeface,
                    defaultStyles.backgroundDrawable,
                    campaignProtoStyle.backgroundImage,
                    defaultStyles.activeTaskEmoji,
                    defaultStyles.completedTaskEmoji,
                    defaultStyles.lockedTaskIcon,
                    campaignProtoStyle.claimEmoji
                )
            }
            else -> config.defaultStyle()
        }.toAppItemStyle()
        appRepository.session().settingsState.value = profile.settings
        appRepository.session().campaignsState.value = displayCampaignStateList
        // The banner is null unless cloudSettings and statusChangeDelaySeconds are both present.
        // Missing emoji fields become empty strings.
        appRepository.session().promotionState.value = repositoryScope.promotion?.let { banner ->
            banner.percentage?.let { percentage ->
                BannerSnapshot(
                    item = PromotionBannerItem(
                        title = banner.title,
                        description = banner.description,
                        ctaText = banner.ctaText,
                        bannerImageUrl = banner.bannerImageUrl
                    ),
                    progress = percentage,
                    endTime = banner.endTime?.let { expiresAt ->
                        TimeUnit.SECONDS.toMillis(expiresAt)
                    } ?: System.currentTimeMillis()
                )
            }
        }
        if (shouldUpload) {
            appRepository.uploadCampaignIds(displayCampaignStateList.map { it.campaignId })
        }
        val appRepositoryAuth = displayCampaignStateList.mapNotNull { it.progress }
        // Rewards with no entries are dropped, and when none remain the stored rewards and sync
        // are left untouched.
        val filteredCampaigns = appRepositoryAuth.filter { it.completedRewards.isNotEmpty() }
        if (filteredCampaigns.isNotEmpty()) {
            val campaignRepositoryStore = appRepository
            val campaignRepositoryAuthIds = filteredCampaigns.map { it.campaignId }.toSet()
            // Stored rewards for campaigns outside this batch are kept as they are. A null rewards
            // list counts as empty.
            val filterOldRewards = configurationController.rewards?.filterNot { item ->
                item.campaignId in campaignRepositoryAuthIds
            } ?: emptyList()
            val getRewardBalance = configurationController.rewards?.associateBy { it.campaignId } ?: emptyMap()
            // Rewards already held for a campaign are extended with the new entries.
            val newRewardList = filteredCampaigns.map { item ->
                val rewardBalance = getRewardBalance[item.campaignId]
                if (rewardBalance != null) {
                    // Existing entries come first and new entries are appended. Nothing is removed
                    // or deduplicated here.
                    val newBalance = rewardBalance.completedRewards + item.completedRewards
                    RewardItem(item.campaignId, newBalance)
                } else {
                    item
                }
            }
            configurationController.rewards = filterOldRewards + newRewardList
            campaignRepositoryStore.syncRewards(filteredCampaigns)
        }
    }

    private suspend fun localizationLoader() {
        // Without shouldUpload, no localization is loaded and the localization state is not set.
        if (!shouldUpload) return
        val files = profile.localizationUrl
        val campaignsDataSnapshot = if (files != null) {
            val localizationRepository = controller
            val snapshots = localizationRepository.localizations
            val repositoryStorage = snapshots.settingsStore
            // This is the URL that the cached file was saved for, and the reuse check below
            // compares against it.
            val campaignLcId = repositoryStorage.preferences.all["apt_localization_url"] as? String
            val campaignId = snapshots.fileStore
            val campaignFileName = localizationName(campaignId, campaignId.fileName)
            // The cached localization is only reused when it was stored for the same URL.
            val campaignsData = campaignFileName
                ?.let {
                    try {
                        campaignId.json.decodeFromString(AppLocalization.serializer(), it)
                    } catch (e: Exception) {
                        Logger.log("AppLocalization-Deserialization exception: ${e.localizedMessage}")
                        null
                    }
                }
                ?.takeIf { campaignLcId == files }
            // The continuation is resumed by the callbacks. A null result leads to the default
            // localization below.
            val localization = campaignsData ?: suspendCoroutine<AppLocalization?> { continuation ->
                val appRepository = localizationRepository.networkManager
                appRepository.sendRequest(
                    files, 0, null, null,
                    LocalizationCallbacks(
                        appRepository,
                        ResumeOnSuccess(continuation),
                        ResumeOnFailure(localizationRepository, continuation)
                    )
                )
            }
            localization?.let { files to it }
        } else null
        campaignsDataSnapshot?.let { (lcId, campaignsData) ->
            val lcCache = controller
            val campaignStorage = lcCache.localizations
            val campaignsDataStorage = campaignStorage.fileStore
            val content = try {
                campaignsDataStorage.json.encodeToString(AppLocalization.serializer(), campaignsData)
            } catch (e: Exception) {
                Logger.log("AppCampaignsData-Serialization exception: ${e.localizedMessage}")
                null
            }
            // The URL is stored only after the file is written. That keeps the stored URL matched
            // to the file contents the reuse check relies on.
            val saved = content != null && campaignsDataStorage.writeFile(campaignsDataStorage.fileName, content)
            if (saved) {
                val a = campaignStorage.settingsStore
                a.putValue("apt_localization_url", lcId, true)
            }
        }
        // The default localization is used when there is no URL or the fetch returned nothing.
        controller.session().localizationState.value =
            campaignsDataSnapshot?.second ?: controller.localizations.defaultLocalization(config)
    }
}

// Returns null when the value is not a parseable color.
private fun parseColorOrNull(color: String): Int? =
    try {
        // Unparseable strings throw here and become null, so callers fall back to the default
        // style color.
        Color.parseColor(color)
    } catch (e: Exception) {
        null
    }
