/*
 * Mutable session holder whose fields all stay null until they are fetched and assigned.
 */
package unnamed

/**
 * The campaigns of the running session and the reward app ids fetched for it.
 */
class CampaignState {
    var campaigns: List<AppCampaign>? = null

    var rewardAppIds: RewardAppIds? = null
    var rewards: List<RewardItem>? = null
}
