/*
 * Records a container-click tracking event with the campaign's id before passing each clicked
 * campaign on to the wrapped callback.
 */
package unnamed

internal class CampaignClickHandler(
    private val tracker: TrackingViewModel,
    private val onClick: (Campaign) -> Unit
) : (Campaign) -> Unit {
    override fun invoke(campaign: Campaign) {
        tracker.track(
            TrackEvent.YourAppsCampaignContainerClicked,
            TrackProperties(campaignIds = listOf(campaign.id))
        )
        onClick(campaign)
    }
}
