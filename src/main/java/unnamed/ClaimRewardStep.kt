package unnamed

class ClaimRewardStep(val context: SyncController, val campaignRequest: Campaign) :
    RewardSyncCallback {
    /**
     * Every early exit invokes complete, so a waiting caller is never left hanging.
     */
    override fun execute(complete: OnCompleteCallback) {
        if(!context.isInitialized()) {
            return complete.invoke()
        }
        val campaign = context.state().campaigns
            ?.find { appCampaign -> appCampaign.campaignId == campaignRequest.campaignId }
        if (campaign == null) {
            complete.invoke()
            return
        }
        // This runs before app ids are resolved, so it happens whether or not the fetch succeeds.
        context.rewardManager.updateClickedCampaign(campaign)
        val onInstalled =
            InstallReceiverAction(complete, context, campaignRequest)

        // Cached ids skip the network. Both fetch handlers are given onInstalled.
        val appIds = context.state().rewardAppIds
        if (appIds != null) {
            onInstalled.invoke(appIds.ids)
            return
        }
        context.networkManager.fetchRewardAppIds(
            onSuccess = RewardAppIdsSuccessHandler(context, onInstalled),
            onFail = RewardAppIdsFailureHandler(context, onInstalled)
        )
    }
}
