/*
 * Acts as a no-argument callback that marks notifications prompted, advances navigation, then
 * tracks UserRegistered.
 */
package unnamed

class UserRegisteredLambda(
    private val viewModel: MainViewModel,
    private val navController: AptNavController,
    private val tracker: TrackingViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setPromptedNotifications(true)
        navController.advance()
        tracker.track(TrackEvent.UserRegistered, null)
    }
}
