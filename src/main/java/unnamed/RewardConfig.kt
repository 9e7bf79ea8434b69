/*
 * Holds one reward level's settings and progress. isExpired compares its optional end time with
 * the current clock.
 */
package unnamed

data class RewardConfig(
    val level: Int,
    val points: Float,
    val currency: String,
    val second: Long?,
    val description: String?,
    val endTimestamp: Long?,
    val type: RewardType,
    val taskRewardType: RewardTier?,
    val progress: LevelProgress?,
    val earnedPoints: Float,
    val isCompleted: Boolean
) {
    enum class RewardType {
        Time, Task, Special, Daily
    }

    /**
     * A null endTimestamp never expires. The comparison uses epoch milliseconds, so endTimestamp
     * must be in milliseconds too.
     */
    fun isExpired() = endTimestamp != null && endTimestamp < System.currentTimeMillis()

}
