package unnamed

class UserRegisteredLambda(
    private val viewModel: MainViewModel,
    private val tracker: AptNavController,
    private val eventSink: TrackingViewModel
) : Function0<Unit> {
    /**
     * The notifications flag is set before navigation advances.
     */
    override fun invoke() {
        viewModel.setPromptedNotifications(true)
        tracker.advance()
        eventSink.track(TrackEvent.UserRegistered, null)
    }
}
