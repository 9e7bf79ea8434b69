/*
 * Thin ViewModel over TrackingRepository: track sends without a result callback, and trackVisible
 * hands the shown campaigns' ids to the SDK controller.
 */
package unnamed

import androidx.lifecycle.ViewModel

/**
 * The screens' access to SDK analytics (apart from the host app's own AnalyticsTracker).
 */
class TrackingViewModel(private val repository: TrackingRepository) : ViewModel() {
    fun track(event: TrackEvent, properties: TrackProperties?) = repository.track(event, properties, null)

    /** Tells the backend which campaigns have been on screen. */
    fun trackVisible(campaigns: List<Campaign>) = SamuraiSdk.controller.uploadCampaignIds(campaigns.map { it.id })
}
