package unnamed

import kotlin.jvm.internal.Lambda

internal class StateFactory(model: RewardRepository) : Lambda<ContextCampaignStore>(0), Function0<ContextCampaignStore> {
    private val rewardManager = model

    /**
     * Builds a new store on every call from the manager's current context and config.
     */
    override fun invoke(): ContextCampaignStore {
        return ContextCampaignStore(rewardManager.context, rewardManager.config)
    }
}
