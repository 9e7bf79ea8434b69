package unnamed

/**
 * type may be null, and visibleConfigs is kept as a list separate from configs.
 */
internal data class TaskRewardGroup(val type: RewardTier?, val configs: List<TaskConfig>, val visibleConfigs: List<TaskConfig>, val progress: TaskProgress)
