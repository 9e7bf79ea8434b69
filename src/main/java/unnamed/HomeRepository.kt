package unnamed

/**
 * The offerwall's data as far as it has been loaded; until the SDK is set up there is none.
 */
class HomeRepository(
    private val config: AppConfig? = null,
    private val campaigns: List<Campaign> = emptyList(),
) : DataUpdateListener {
    override fun latestData(): AppConfig? = config

    override fun campaign(id: Int): Campaign? = campaigns.find { it.id == id }
}
