/*
 * Merges daily-reward data from a response, or from an override map, into a list of campaigns, and
 * keeps each campaign's completed reward ids in a lazily created store keyed by campaign id. For
 * every campaign with rewards, it attaches a CampaignEntry, records which rewards were newly
 * completed and rewrites the campaign's dailyConfigs. Campaigns without rewards have their
 * dailyConfigs cleared. The campaign objects are changed in place and then returned.
 */
package unnamed

import android.content.Context

class ContextCampaignStore(val context: Context, val config: AppConfig) {

    /**
     * The store is only created when the first campaign with matching rewards is processed.
     */
    val rewardInfoStore = lazy { DailyRewardInfoStore(context, config.storeName()) }

    var rewardsOverride: LinkedHashMap<Int, List<DailyRewardConfig>>? = null

    fun updateCampaigns(
        campaigns: List<AppCampaign>,
        response: AppDailyRewardResponse?
    ): List<AppCampaign> {
        // The response's campaigns are used first and rewardsOverride second; if both are null,
        // the input is returned unchanged. With duplicate campaign ids, associate keeps the last
        // one.
        val campaignRewards = response?.campaigns
            ?.associate { campaign -> campaign.campaignId to campaign.rewards }
            ?: rewardsOverride ?: return campaigns
        return campaigns
            .map { appCampaign ->
                val dailyRewards = campaignRewards[appCampaign.campaignId]
                if (dailyRewards != null) {
                    // Reward ids already stored as completed for this campaign
                    val completedSet = try {
                        rewardInfoStore.value.getValue(appCampaign.campaignId.toString())?.split(",")?.toSet() ?: emptySet()
                    } catch (e: Exception) {
                        Logger.log(e.message.toString())
                        emptySet()
                    }
                    val entry = CampaignEntry(
                        campaignId = appCampaign.campaignId,
                        rewards = dailyRewards
                    )
                    appCampaign.dailyConfig = entry

                    // Rewards completed since the last stored state
                    val completedNow = dailyRewards.filter { reward -> reward.completed && !completedSet.contains(reward.id) }
                    val nowSet = completedSet + (completedNow.map { it.id })
                    // An empty stored string splits into [""], so empty ids are dropped before
                    // joining.
                    rewardInfoStore.value.putValue(appCampaign.campaignId.toString(), nowSet.toList().filter { it.isNotEmpty() }.joinToString(separator = ","), commit = true)
                    entry.completedRewards = completedNow

                    // Replace the rewards of the first reward's day with the new rewards
                    val configMap = appCampaign.dailyConfigs?.groupBy { reward -> reward.day }
                    val list = appCampaign.dailyConfig?.rewards
                    // If the existing configs are day1 {x,y} and day2 {z}, and the first new
                    // reward is on day1, then x and y are removed, z is kept and the new rewards
                    // are appended. If dailyConfigs is null, it stays null.
                    val filterList = list?.firstOrNull()?.let { reward ->
                        configMap?.get(reward.day)?.map { reward -> reward.id }
                    }
                    appCampaign.dailyConfigs = list?.let { rewards ->
                        appCampaign.dailyConfigs?.filter { reward -> filterList?.contains(reward.id) != true }?.plus(rewards)
                    }
                } else {
                    // Only dailyConfigs is cleared here; any dailyConfig set earlier is left as it
                    // was.
                    appCampaign.dailyConfigs = null
                }
                appCampaign
            }
    }
}
