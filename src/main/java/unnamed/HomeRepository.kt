/*
 * Serves the config exactly as passed and finds a campaign by id in the flow's current value, the
 * first match winning; with the defaults both calls return null.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The offerwall's data as far as it has been loaded; until the SDK is set up there is none.
 */
class HomeRepository(
    private val config: AppConfig? = null,
    private val campaigns: StateFlow<List<Campaign>?> = MutableStateFlow(null),
) : DataUpdateListener {
    override fun latestData(): AppConfig? = config

    override fun campaign(id: Int): Campaign? = campaigns.value?.find { it.id == id }
}
