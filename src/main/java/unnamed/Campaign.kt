/*
 * Holds one campaign's display data with defaults for every optional field, so an id, app id, type
 * and title alone make a valid value. The three reward lists default to empty. remainingTime is
 * computed from the wall clock on each read, so it can change between two reads.
 */
package unnamed

/**
 * A campaign as the offerwall shows it: texts, images and the reward levels of each kind.
 * progress holds the reward levels already completed, and endTimestamp (epoch millis) ends the
 * special event, if any.
 */
data class Campaign(
    val id: Int,
    val appId: String,
    val type: CampaignType,
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val bannerUrl: String? = null,
    val endTimestamp: Long? = null,
    val timeRewards: List<RewardConfig> = emptyList(),
    val taskRewards: List<RewardConfig> = emptyList(),
    val specialRewards: List<RewardConfig> = emptyList(),
    val progress: RewardItem? = null,
) {
    /**
     * An alias of id that stores nothing of its own.
     */
    val campaignId: Int get() = id

    /** Milliseconds left of the special event (never below 0), or null without one. */
    val remainingTime: Long? get() = endTimestamp?.let { (it - System.currentTimeMillis()).coerceAtLeast(0L) }
}

/** The offer views' name for a campaign item. */
typealias FontValue = Campaign
