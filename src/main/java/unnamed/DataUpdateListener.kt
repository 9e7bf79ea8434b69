/*
 * Both lookups return nullable values, so callers must handle a missing config or campaign.
 */
package unnamed

/**
 * Source of the offerwall's current data for screens that need more than the view model's flows:
 * the configuration it runs with and a campaign by id.
 */
interface DataUpdateListener {
    fun latestData(): AppConfig?

    fun campaign(id: Int): Campaign?
}
