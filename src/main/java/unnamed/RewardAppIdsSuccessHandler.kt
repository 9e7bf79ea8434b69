/*
 * Used as a function: it stores the fetched ids in the controller's state first, then hands just
 * the id list to the completion action.
 */
package unnamed

/**
 * Keeps the fetched reward app ids for the session, so later clicks skip the request, and passes
 * them on.
 */
class RewardAppIdsSuccessHandler(
    private val controller: SyncController,
    private val onCompleted: InstallReceiverAction,
) : (RewardAppIds) -> Unit {
    override fun invoke(appIds: RewardAppIds) {
        controller.state().rewardAppIds = appIds
        onCompleted(appIds.ids)
    }
}
