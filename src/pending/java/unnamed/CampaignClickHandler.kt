package unnamed

internal class CampaignClickHandler(
    private val tracker: AnalyticsTracker,
    private val onClick: (Campaign) -> Unit
) : (Campaign) -> Unit {
    /**
     * The click is tracked with the campaign id before onClick is called.
     */
    override fun invoke(campaign: Campaign) {
        tracker.track(
            AnalyticsEvent.YourAppsCampaignContainerClicked,
            TrackProperties(campaignIds = listOf(campaign.id))
        )
        onClick(campaign)
    }
}
