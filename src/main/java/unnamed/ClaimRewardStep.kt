/*
 * Reward sync step that marks the requested campaign as clicked, then hands the reward app id list
 * to an install action. The ids come from controller state when present, or else from a network
 * fetch.
 */
package unnamed

class ClaimRewardStep(val controller: SyncController, val campaignRequest: Campaign) :
    RewardSyncCallback {
    override fun execute(complete: OnCompleteCallback) {
        if(!controller.isInitialized()) {
            return complete.invoke()
        }
        val campaign = controller.state().campaigns
            ?.find { appCampaign -> appCampaign.campaignId == campaignRequest.campaignId }
        // If no stored campaign matches the requested id, the step completes without marking a
        // click or loading ids.
        if (campaign == null) {
            complete.invoke()
            return
        }
        controller.rewardManager.updateClickedCampaign(campaign)
        val onInstalled =
            InstallReceiverAction(complete, controller, campaignRequest)

        val appIds = controller.state().rewardAppIds
        if (appIds != null) {
            onInstalled.invoke(appIds.ids)
            return
        }
        controller.networkManager.fetchRewardAppIds(
            onSuccess = RewardAppIdsSuccessHandler(controller, onInstalled),
            onFail = RewardAppIdsFailureHandler(controller, onInstalled)
        )
    }
}
