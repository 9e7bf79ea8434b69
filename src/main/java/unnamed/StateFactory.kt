/*
 * Each call builds a new ContextCampaignStore from the repository's context and config.
 */
package unnamed

internal class StateFactory(private val rewardManager: RewardRepository) : () -> ContextCampaignStore {
    override fun invoke(): ContextCampaignStore {
        return ContextCampaignStore(rewardManager.context, rewardManager.config)
    }
}
