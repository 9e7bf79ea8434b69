/*
 * Claims a second-chance reward by cutting a campaign's stored reward ids down to the first
 * eventId entries and tracking the claim. It then re-maps the cached campaign list so the shown
 * state matches.
 */
package unnamed

import kotlin.collections.take

internal class SecondChanceClaimAction(
    private val controller: SyncController,
    private val campaignId: Int,
    private val eventId: Int,
) : RewardSyncCallback {

    override fun execute(onComplete: OnCompleteCallback) {
        val cache = controller.rewardManager.campaignResultMapper.claimStatusCache
        val rewardIds = cache.getRewardIds(campaignId) ?: emptyList()
        // For example, stored [4,7,9] with eventId 2 keeps [4,7], and an eventId past the end
        // keeps every id.
        val claimedEventIds = rewardIds.take(eventId)
        cache.putValue(campaignId.toString(), claimedEventIds.joinToString(",") { it.toString() }, commit = true)
        controller.eventLogger?.track(TrackEvent.SecondChanceClaimed, TrackProperties(campaignIds = listOf(campaignId), eventId = eventId), null)
        val offerWallState = controller.homeState()
        offerWallState.list?.let { allCampaignsSorted ->
            val updatedAllCampaignsSorted = controller.rewardManager.campaignResultMapper.map(allCampaignsSorted)
            offerWallState.list = updatedAllCampaignsSorted
            // Display campaigns use the profile's round type, or Ceil when there is no profile or
            // settings.
            offerWallState.mutableList.value = updatedAllCampaignsSorted.map { it.toDisplayCampaign(offerWallState.profile?.settings?.roundType ?: RoundType.Ceil) }
        }
        onComplete()
    }
}
