/*
 * Lets sync code read and write the home list through HomeState, which holds no data of its own:
 * list passes straight through to the CampaignState, while mutableList and profile are read from
 * the session on each access. homeState() builds a fresh view over the controller's state and
 * session each time it is called. toDisplayCampaign turns a backend AppCampaign into the Campaign
 * the offerwall shows, with time, daily, task and special levels, and gathers the completed ones
 * into progress.
 */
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

    val mutableList: MutableStateFlow<List<Campaign>?> get() = session.campaignsState

    val profile: UserProfile? get() = session.profile
}

fun SyncController.homeState(): HomeState = HomeState(state(), session())

/**
 * The campaign as the offerwall shows it, with the fields both forms have. The backend campaign
 * carries no title, so its app id stands as the title. Its play-time reward and daily levels
 * become time levels, with points rounded by roundType, and its tasks and special tasks the task
 * and special levels, worth their base multiplier. progress holds the levels completed, if any.
 */
fun AppCampaign.toDisplayCampaign(roundType: RoundType): Campaign {
    // A null rewardConfig adds no play-time level and a null dailyConfigs no daily ones; a null
    // totalTime leaves the play-time entry without a time, and that entry's completed flag is
    // always false. A completed daily level's progress equals its rounded points, an open one's is
    // 0.
    val timeRewards = listOfNotNull(rewardConfig?.let {
        RewardConfig(it.level, roundReward(it.totalPoints, roundType), "", it.totalTime?.toLong(), null, null, RewardConfig.RewardType.Time, null, null, 0f, false)
    }) + dailyConfigs.orEmpty().map {
        val points = roundReward(it.points, roundType)
        RewardConfig(it.level, points, it.currency, it.time.toLong(), it.description, null, RewardConfig.RewardType.Daily, null, null, if (it.completed) points else 0f, it.completed)
    }
    val taskRewards = taskConfigs.toLevels(RewardConfig.RewardType.Task)
    val specialRewards = specialTaskConfigs.toLevels(RewardConfig.RewardType.Special)
    // Levels are gathered in time, task, special order; e.g. daily levels 2 (completed) and 3
    // (open) plus a completed task with id 7 give RewardItem(campaignId, [2, 7]), while nothing
    // completed gives a null progress.
    val completed = (timeRewards + taskRewards + specialRewards).filter { it.isCompleted }.map { it.level }
    return Campaign(
        id = campaignId, appId = appId, type = type, title = appId,
        timeRewards = timeRewards, taskRewards = taskRewards, specialRewards = specialRewards,
        progress = if (completed.isEmpty()) null else RewardItem(campaignId, completed)
    )
}

/** Task levels numbered by task id; a counted task's progress runs up to its base multiplier. */
private fun List<TaskRewardConfig>.toLevels(type: RewardConfig.RewardType): List<RewardConfig> = map {
    // A task without a duration gets no LevelProgress; one with a duration, progress 3 and base
    // multiplier 10 gets LevelProgress(3, 10), and a missing progress counts as 0.
    RewardConfig(it.id, it.baseMultiplier, "", null, it.eventName, null, type, null,
        it.duration?.let { _ -> LevelProgress(it.progress ?: 0f, it.baseMultiplier) }, if (it.isComplete()) it.baseMultiplier else 0f, it.isComplete())
}
