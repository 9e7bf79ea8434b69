/*
 * Backend client built on BaseNetworkRequest. Four read calls POST to fixed paths under
 * config.baseUrl and decode the JSON answer with the matching serializer. uploadCampaignIds POSTs
 * a list and only logs failures. The reads all go through fetch: sendRequest delivers a Result,
 * mapCatching turns a decode error into a failure, and any failure reaches onFail as text. Callers
 * get answers only through their callbacks.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

import android.content.Context
import com.android.volley.Request
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The SDK's backend calls; every request goes to the config's base URL.
 */
class NetworkManager(
    context: Context,
    dispatcher: CoroutineDispatcher,
    private val config: AppConfig,
    dataStorage: SessionViewModel,
) : BaseNetworkRequest(context, dispatcher, config, dataStorage) {

    /** POST {baseUrl}/v1/reward-app-ids; the body carries only the base properties. */
    fun fetchRewardAppIds(onSuccess: (RewardAppIds) -> Unit, onFail: (String) -> Unit) =
        fetch("/v1/reward-app-ids", RewardAppIds.serializer(), onSuccess, onFail)

    /** POST {baseUrl}/v1/campaigns: the user's campaigns, settings, style and localization URL. */
    fun fetchCampaigns(onSuccess: (UserProfile) -> Unit, onFail: (String) -> Unit) =
        fetch("/v1/campaigns", UserProfile.serializer(), onSuccess, onFail)

    /** POST {baseUrl}/v1/task-events: per campaign, the user's task events and their counts so far. */
    fun fetchTaskEvents(onSuccess: (List<CampaignTaskEvents>) -> Unit, onFail: (String) -> Unit) =
        fetch("/v1/task-events", ListSerializer(CampaignTaskEvents.serializer()), onSuccess, onFail)

    /** POST {baseUrl}/v1/daily-rewards: the daily rewards of the user's campaigns. */
    fun fetchDailyRewards(onSuccess: (AppDailyRewardResponse) -> Unit, onFail: (String) -> Unit) =
        fetch("/v1/daily-rewards", AppDailyRewardResponse.serializer(), onSuccess, onFail)

    /** POSTs the base properties to {baseUrl}path and decodes the answer; a failed request or body goes to onFail. */
    private fun <T> fetch(path: String, serializer: KSerializer<T>, onSuccess: (T) -> Unit, onFail: (String) -> Unit) {
        // The path is joined to baseUrl with no separator, so each path starts with a slash.
        // onFail gets the exception's message, or its toString when the message is null.
        sendRequest("${config.baseUrl}$path", Request.Method.POST, RequestData(emptyMap()), null) { result ->
            result.mapCatching { jsonSerializer.decodeFromString(serializer, it) }
                .onSuccess(onSuccess)
                .onFailure { onFail(it.message ?: it.toString()) }
        }
    }

    /** POST {baseUrl}/v1/campaign-ids: the ids of the campaigns shown; the response is ignored. */
    fun uploadCampaignIds(campaignIds: List<Int>) {
        // Each id becomes a JSON number in an array under campaign_ids, so [3, 7] is sent as an
        // array of 3 and 7, and an empty list sends an empty array.
        val body = RequestData(mapOf("campaign_ids" to JsonArray(campaignIds.map { JsonPrimitive(it) })))
        // Success is ignored and a failure is only logged, so callers never learn the outcome.
        sendRequest("${config.baseUrl}/v1/campaign-ids", Request.Method.POST, body, null) { result ->
            result.onFailure { Logger.log("uploadCampaignIds failed: ${it.message}") }
        }
    }
}
