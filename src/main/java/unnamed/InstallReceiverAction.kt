/*
 * Callback that takes a nullable list of package names and passes each one except the app's own to
 * AppsPrizeInstallReceiver, tagged with the campaign id.
 */
package unnamed


class InstallReceiverAction(val onComplete: () -> Unit, val controller: SyncController, val campaign: Campaign) : Function1<List<String>?, Unit> {
    override fun invoke(packageNames: List<String>?) {
        packageNames?.filter { it != controller.context.packageName }?.forEach {
            try {
                AppsPrizeInstallReceiver().sendPackageIds(
                    controller.context,
                    it,
                    campaignIdOf(campaign.id)
                )
            } catch (ex: Exception) {
                // A failure is only logged, so the loop goes on to the next package.
                logError("AppsPrizeInstallReceiver::sendPackageIds failed exception: ${ex.localizedMessage}")
            }
        }
        // Runs once per call, even when the list is null or every send failed.
        onComplete()
    }
}
