/*
 * Refreshes a session's campaigns and localization. run starts campaignStateUpdate and
 * localizationLoader at the same time on the IO dispatcher, waits for both, then calls onComplete.
 * The campaign path merges the profile's allowed campaigns with those the reward manager has
 * loaded, then sorts and refreshes them and saves the trackable ones. It then publishes campaigns,
 * style, settings, promotion and rewards to the controller's state and session. The localization
 * path runs only when shouldUpload is set. It reuses a cached localization stored for the same URL
 * or fetches one over the network, then writes it back and publishes it or a default.
 */
package unnamed

import android.graphics.Color
import com.android.volley.Request
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine

/**
 * shouldUpload controls both the campaign-id upload and the whole localization path, and
 * onComplete is called from run once both paths have finished.
 */
class RefreshCampaignsJob(
    private val controller: SyncController,
    private val profile: UserProfile,
    private val userInfo: UserInfo,
    private val config: AppConfig,
    private val shouldUpload: Boolean,
    private val onComplete: () -> Unit
) {
    /**
     * awaitAll rethrows the first failure from either path, so onComplete is not reached when one
     * of them throws.
     */
    suspend fun run(scope: CoroutineScope) {
        listOf(
            scope.async(IoDispatcher.dispatcher()) { campaignStateUpdate() },
            scope.async(IoDispatcher.dispatcher()) { localizationLoader() }
        ).awaitAll()
        onComplete()
    }

    /**
     * Example merge: incoming ids {1, 2} and local ids {2, 3} give local 3 flagged, local 2
     * extended with incoming 2's new tasks, and incoming 1 added, so the combined list is [1, 2
     * (local), 3 (flagged)].
     */
    private suspend fun campaignStateUpdate() {
        val appCampaigns = profile.allowedCampaigns
        val domainCampaigns = appCampaigns?.map { it.copy() }
        val multiplier = RewardMultiplier(userInfo)
        val rewardManager = controller.rewardManager
        val incomingCampaigns = domainCampaigns ?: emptyList()
        val localCampaignList = rewardManager.loadCampaigns()
        val newCampaignMap: MutableMap<Int, AppCampaign> = mutableMapOf()
        // When the incoming list repeats a campaignId, the later entry overwrites the earlier one
        // in this map.
        incomingCampaigns.forEach { newCampaignMap[it.campaignId] = it }
        val localCampaigns = localCampaignList.map { it.copy() }
        // Local campaigns missing from the incoming list are flagged; the others gain the incoming tasks they lack.
        localCampaigns.forEach { localCampaign ->
            val newCampaign = newCampaignMap[localCampaign.campaignId]
            if (newCampaign == null) {
                localCampaign.flagged = true
            } else {
                val localTaskIds = localCampaign.specialTaskConfigs.map { it.id }.toSet()
                // Local tasks keep their order and come first, and incoming tasks are appended
                // only when their id is new; for example, local tasks [a, b] with incoming [b, c]
                // give [a, b, c].
                localCampaign.specialTaskConfigs = (localCampaign.specialTaskConfigs + newCampaign.specialTaskConfigs
                    .filter { task -> task.id !in localTaskIds })
            }
        }
        val localCampaignIds = localCampaigns.map { it.campaignId }.toSet()
        // Incoming campaigns that already exist locally are dropped here, because their local
        // entry, with merged tasks, is kept instead.
        val newCampaignList = incomingCampaigns
            .filter { item -> item.campaignId !in localCampaignIds }
        val combinedCampaignList = newCampaignList + localCampaigns
        // Pinned campaigns come first, ordered by ActiveFirstComparator, and the rest follow,
        // ordered by InactiveComparator.
        val (pinnedCampaigns, otherCampaigns) = combinedCampaignList.partition { it.pinned }
        val sortedCampaigns = pinnedCampaigns.sortedWith(ActiveFirstComparator()) +
                otherCampaigns.sortedWith(InactiveComparator())
        // runBlocking holds the current IO thread until refresh returns, even though this function
        // is suspend.
        val refreshedCampaignList = runBlocking {
            rewardManager.refresh(multiplier, sortedCampaigns)
        }
        rewardManager.getCampaignCache()
        // Only campaigns with a task config, a reward config or a reward known to CampaignStore go
        // into the response cache, wrapped in a UserProfile.
        val trackableCampaigns = refreshedCampaignList.filter { campaign ->
            campaign.taskConfig != null || campaign.rewardConfig != null || CampaignStore.hasReward(campaign)
        }
        rewardManager.responseCache.save(UserProfile(trackableCampaigns))
        val displayCampaignStateList = refreshedCampaignList.map {
            // Rounding falls back to RoundType.Ceil when the profile has no settings or no round
            // type.
            it.toDisplayCampaign(profile.settings?.roundType ?: RoundType.Ceil)
        }
        val campaignState = controller.state()
        campaignState.campaigns = refreshedCampaignList
        val styleState = controller.session().styleState
        val campaignProtoStyle = profile.style
        // Each profile color is parsed, and a missing or unparseable one falls back to the
        // matching default; without a profile style, the whole default style is used.
        styleState.value = when {
            campaignProtoStyle != null -> {
                val defaultStyles = config.defaultStyle()
                val primaryButtonBackgroundColor =
                    campaignProtoStyle.primaryButtonBackgroundColor?.let(::parseColorOrNull)
                        ?: defaultStyles.primaryButtonBackgroundColor
                val primaryButtonTextColor = campaignProtoStyle.primaryButtonTextColor?.let(::parseColorOrNull)
                    ?: defaultStyles.primaryButtonTextColor
                val primaryTextColor = campaignProtoStyle.primaryTextColor?.let(::parseColorOrNull)
                    ?: defaultStyles.primaryTextColor
                // With no valid overlay color but either primary button color string present, the
                // overlay is derived as the text color moved 10% toward the button background at
                // 0.1 alpha. The check looks at the raw strings, so an unparseable button color
                // still triggers the blend, using the default for that color.
                val primaryOverlayColor = campaignProtoStyle.primaryOverlayColor?.let(::parseColorOrNull)
                    ?: when {
                        campaignProtoStyle.primaryButtonBackgroundColor != null ||
                                campaignProtoStyle.primaryButtonTextColor != null ->
                            lerp(
                                ComposeColor(primaryButtonTextColor),
                                ComposeColor(primaryButtonBackgroundColor).copy(alpha = 0.1f),
                                0.1f
                            ).toArgb()
                        else -> defaultStyles.primaryOverlayColor
                    }
                // Typeface, background drawable, task emojis and the locked icon always come from
                // the defaults, while the background image and claim emoji are taken from the
                // profile style without parsing.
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
        controller.session().settingsState.value = profile.settings
        controller.session().campaignsState.value = displayCampaignStateList
        // The promotion is null unless the user info has one with a percentage; one without an end
        // time ends now.
        controller.session().promotionState.value = userInfo.promotion?.let { banner ->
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
            // Only the ids of the displayed campaigns are uploaded, in display order.
            controller.uploadCampaignIds(displayCampaignStateList.map { it.campaignId })
        }
        // Campaigns without progress are skipped, and only progress entries with completed rewards
        // are merged and synced.
        val rewardItems = displayCampaignStateList.mapNotNull { it.progress }
        val filteredCampaigns = rewardItems.filter { it.completedRewards.isNotEmpty() }
        if (filteredCampaigns.isNotEmpty()) {
            val syncedCampaignIds = filteredCampaigns.map { it.campaignId }.toSet()
            // Stored rewards for campaigns outside this sync are kept unchanged, and those inside
            // it are replaced by the merged entries built below.
            val filterOldRewards = campaignState.rewards?.filterNot { item ->
                item.campaignId in syncedCampaignIds
            } ?: emptyList()
            // If stored rewards repeat a campaignId, associateBy keeps only the last one.
            val storedRewards = campaignState.rewards?.associateBy { it.campaignId } ?: emptyMap()
            // Rewards already held for a campaign are extended with the new entries.
            val newRewardList = filteredCampaigns.map { item ->
                val storedReward = storedRewards[item.campaignId]
                if (storedReward != null) {
                    // Stored completed rewards come first, followed by the newly completed ones.
                    val newBalance = storedReward.completedRewards + item.completedRewards
                    RewardItem(item.campaignId, newBalance)
                } else {
                    item
                }
            }
            // The kept old rewards come first in the result, followed by the synced entries.
            campaignState.rewards = filterOldRewards + newRewardList
            // Only the new progress entries are passed to syncRewards, not the merged balances.
            controller.syncRewards(filteredCampaigns)
        }
    }

    private suspend fun localizationLoader() {
        // When shouldUpload is false, this returns before localizationState is touched, so it
        // keeps whatever value it already had.
        if (!shouldUpload) return
        val localizationUrl = profile.localizationUrl
        val loadedLocalization = if (localizationUrl != null) {
            val localizations = controller.localizations
            val settingsStore = localizations.settingsStore
            // A missing or non-string stored value counts as no cached URL, so the cache will not
            // match.
            val cachedUrl = settingsStore.preferences.all["apt_localization_url"] as? String
            val fileStore = localizations.fileStore
            val cachedText = localizationName(fileStore, fileStore.fileName)
            // The cached localization is only reused when it was stored for the same URL.
            val cachedLocalization = cachedText
                ?.let {
                    // A corrupt cache file is logged and treated as absent, so the code falls
                    // through to the network request.
                    try {
                        fileStore.json.decodeFromString(ListSnapshot.serializer(), it)
                    } catch (e: Exception) {
                        Logger.log("AppLocalization-Deserialization exception: ${e.localizedMessage}")
                        null
                    }
                }
                ?.takeIf { cachedUrl == localizationUrl }
            // suspendCoroutine suspends this path until one of the callbacks resumes the
            // continuation. The nullable result lets the fetch finish with no localization.
            val localization = cachedLocalization ?: suspendCoroutine<ListSnapshot?> { continuation ->
                val networkManager = controller.networkManager
                networkManager.sendRequest(
                    localizationUrl, Request.Method.GET, null, null,
                    LocalizationCallbacks(
                        networkManager,
                        ResumeOnSuccess(continuation),
                        ResumeOnFailure(controller, continuation)
                    )
                )
            }
            // The localization is paired with its URL so that the URL stored later matches the
            // saved content.
            localization?.let { localizationUrl to it }
        } else null
        loadedLocalization?.let { (url, localization) ->
            val localizations = controller.localizations
            val fileStore = localizations.fileStore
            val content = try {
                fileStore.json.encodeToString(ListSnapshot.serializer(), localization)
            } catch (e: Exception) {
                Logger.log("AppCampaignsData-Serialization exception: ${e.localizedMessage}")
                null
            }
            // writeFile runs only when encoding succeeded, and the stored URL is updated only
            // after the new content was written.
            val saved = content != null && fileStore.writeFile(fileStore.fileName, content)
            if (saved) {
                val settingsStore = localizations.settingsStore
                settingsStore.putValue("apt_localization_url", url, true)
            }
        }
        // The loaded localization is published even if saving it failed. The default from config
        // is used when the URL was null or nothing was loaded.
        controller.session().localizationState.value =
            loadedLocalization?.second ?: controller.localizations.defaultLocalization(config)
    }
}

// Returns null when the value is not a parseable color.
private fun parseColorOrNull(color: String): Int? =
    try {
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string, and
        // the catch turns that into null.
        Color.parseColor(color)
    } catch (e: Exception) {
        null
    }
