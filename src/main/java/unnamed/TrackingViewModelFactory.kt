/*
 * Creates a TrackingViewModel over a new TrackingRepository on every call.
 */
package unnamed

class TrackingViewModelFactory : () -> TrackingViewModel {
    override fun invoke(): TrackingViewModel {
        return TrackingViewModel(TrackingRepository())
    }
}
