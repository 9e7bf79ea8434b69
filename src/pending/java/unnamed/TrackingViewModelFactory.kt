package unnamed

/**
 * Fallback builds a separate tracker and repository, not the provided instance.
 */
class TrackingViewModelFactory : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        return AnalyticsTracker(TrackingRepository())
    }
}
