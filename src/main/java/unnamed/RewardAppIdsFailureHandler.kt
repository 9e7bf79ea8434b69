package unnamed

import kotlin.jvm.internal.Lambda

internal class RewardAppIdsFailureHandler : Lambda<Unit>, Function1<String, Unit> {
    val `$viewModel`: SyncController
    val `$onCompleted`: InstallReceiverAction

    constructor(
        `$viewModel`: SyncController,
        `$onCompleted`: InstallReceiverAction,
    ) : super(1) {
        this.`$viewModel` = `$viewModel`
        this.`$onCompleted` = `$onCompleted`
    }

    /**
     * The error is logged and tracked, then the action still completes with null so the caller can
     * continue. A null eventLogger skips only the tracking.
     */
    override fun invoke(p1: String) {
        logError("retrieve reward app ids failed: ${p1}")
        `$viewModel`.eventLogger?.track(TrackEvent.RewardAppIdsRequestFailed, TrackProperties(errorMessage = p1), null)
        `$onCompleted`(null)
    }
}
