package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The offerwall's home list as the sync steps change it: the session's campaigns, the campaigns as
 * shown, and the loaded profile whose settings say how rewards are rounded.
 */
class HomeState(private val campaignState: CampaignState, private val session: SessionViewModel) {
    var list: List<AppCampaign>?
        get() = campaignState.campaigns
        set(value) {
            campaignState.campaigns = value
        }

    val mutableList: MutableStateFlow<List<Campaign>?> get() = session.refreshState

    val profile: UserProfile? get() = session.profile
}

fun SyncController.homeState(): HomeState = HomeState(state(), session())

/**
 * The campaign as the offerwall shows it, with the fields both forms have. The backend campaign
 * carries no title, so its app id stands as the title. Its play-time reward and daily levels
 * become time levels, with points rounded by roundType.
 */
fun AppCampaign.toDisplayCampaign(roundType: RoundType): Campaign =
    Campaign(
        id = campaignId, appId = appId, type = type, title = appId,
        timeRewards = listOfNotNull(rewardConfig?.let {
            RewardConfig(it.level, roundReward(it.totalPoints, roundType), "", it.totalTime?.toLong(), null, null, RewardConfig.RewardType.Time, null, null, 0f, false)
        }) + dailyConfigs.orEmpty().map {
            val points = roundReward(it.points, roundType)
            RewardConfig(it.level, points, it.currency, it.time.toLong(), it.description, null, RewardConfig.RewardType.Daily, null, null, if (it.completed) points else 0f, it.completed)
        }
    )
