/*
 * Holds reward configs under a nullable tier, a separate visible list, and progress.
 */
package unnamed

internal data class TaskRewardGroup(val type: RewardTier?, val configs: List<RewardConfig>, val visibleConfigs: List<RewardConfig>, val progress: TaskProgress)
