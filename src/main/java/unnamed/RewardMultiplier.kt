/*
 * Reads the user's multiplier once, on first use, falling back to 1; every campaign gets that same
 * value.
 */
package unnamed

/**
 * The factor rewards are multiplied by: the user's reward multiplier, else 1.
 */
class RewardMultiplier(private val userInfo: UserInfo?) {
    val defaultValue: Lazy<Float> = lazy { userInfo?.rewardMultiplier ?: 1f }

    /** The multiplier stamped on a task of this campaign when it completes. */
    fun multiplierFor(campaign: AppCampaign): Float = defaultValue.value
}
