/*
 * Adds each given app id missing from the reward manager's campaign cache to its app state store
 * as false, then signals completion; an uninitialized controller just completes.
 */
package unnamed

class RewardSyncTask(
    private val controller: SyncController,
    private val appIds: List<String>
) : RewardSyncCallback {

    override fun execute(complete: OnCompleteCallback) {
        if (!controller.isInitialized()) {
            complete.invoke()
            return
        }

        val rewardManager = controller.rewardManager

        val store = rewardManager.getCampaignCache()
        val existingIds = store.values().keys.toSet()
        // Ids repeated in appIds survive the filter and are written again.
        val missingIds = appIds.filter { it !in existingIds }

        // Apps the cache does not know yet are stored with a false value
        for (id in missingIds) {
            store.appStateStore.putValue(id, false, true)
        }

        complete.invoke()
    }
}
