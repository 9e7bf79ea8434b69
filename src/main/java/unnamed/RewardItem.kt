/*
 * Holds a campaign id with the list of completed reward ids.
 */
package unnamed

data class RewardItem(val campaignId: Int, val completedRewards: List<Int>)
