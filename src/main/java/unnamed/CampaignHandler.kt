/*
 * Passes the id of each given FontValue to the callback, which accepts null.
 */
package unnamed

class CampaignHandler(
    private val callback: (Int?) -> Unit
) : (FontValue) -> Unit {
    override fun invoke(campaign: FontValue) {
        callback.invoke(campaign.id)
    }
}
