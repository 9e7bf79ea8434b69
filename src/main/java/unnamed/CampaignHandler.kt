package unnamed

class CampaignHandler(
    private val callback: (Int?) -> Unit
) : (Campaign) -> Unit {
    /**
     * Only the campaign's id is passed on, and the callback accepts null.
     */
    override fun invoke(campaign: Campaign) {
        callback.invoke(campaign.id)
    }
}
