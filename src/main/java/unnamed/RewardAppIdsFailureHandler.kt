/*
 * Handles a failed reward app id request by logging the error, tracking a failure event when an
 * event logger exists, and then completing with null.
 */
package unnamed

internal class RewardAppIdsFailureHandler : (String) -> Unit {
    val controller: SyncController
    val onCompleted: InstallReceiverAction

    constructor(
        controller: SyncController,
        onCompleted: InstallReceiverAction,
    ) {
        this.controller = controller
        this.onCompleted = onCompleted
    }

    override fun invoke(error: String) {
        logError("retrieve reward app ids failed: ${error}")
        controller.eventLogger?.track(TrackEvent.RewardAppIdsRequestFailed, TrackProperties(errorMessage = error), null)
        onCompleted(null)
    }
}
