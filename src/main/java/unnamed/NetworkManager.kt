package unnamed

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
    fun fetchRewardAppIds(onSuccess: (RewardAppIds) -> Unit, onFail: (String) -> Unit) {
        sendRequest("${config.baseUrl}/v1/reward-app-ids", Request.Method.POST, RequestData(emptyMap()), null) { result ->
            result.mapCatching { jsonSerializer.decodeFromString(RewardAppIds.serializer(), it) }
                .onSuccess(onSuccess)
                .onFailure { onFail(it.message ?: it.toString()) }
        }
    }

    /** POST {baseUrl}/v1/campaigns: the user's campaigns, settings, style and localization URL. */
    fun fetchCampaigns(onSuccess: (UserProfile) -> Unit, onFail: (String) -> Unit) {
        sendRequest("${config.baseUrl}/v1/campaigns", Request.Method.POST, RequestData(emptyMap()), null) { result ->
            result.mapCatching { jsonSerializer.decodeFromString(UserProfile.serializer(), it) }
                .onSuccess(onSuccess)
                .onFailure { onFail(it.message ?: it.toString()) }
        }
    }

    /** POST {baseUrl}/v1/task-events: per campaign, the user's task events and their counts so far. */
    fun fetchTaskEvents(onSuccess: (List<CampaignTaskEvents>) -> Unit, onFail: (String) -> Unit) {
        sendRequest("${config.baseUrl}/v1/task-events", Request.Method.POST, RequestData(emptyMap()), null) { result ->
            result.mapCatching { jsonSerializer.decodeFromString(ListSerializer(CampaignTaskEvents.serializer()), it) }
                .onSuccess(onSuccess)
                .onFailure { onFail(it.message ?: it.toString()) }
        }
    }

    /** POST {baseUrl}/v1/daily-rewards: the daily rewards of the user's campaigns. */
    fun fetchDailyRewards(onSuccess: (AppDailyRewardResponse) -> Unit, onFail: (String) -> Unit) {
        sendRequest("${config.baseUrl}/v1/daily-rewards", Request.Method.POST, RequestData(emptyMap()), null) { result ->
            result.mapCatching { jsonSerializer.decodeFromString(AppDailyRewardResponse.serializer(), it) }
                .onSuccess(onSuccess)
                .onFailure { onFail(it.message ?: it.toString()) }
        }
    }

    /** POST {baseUrl}/v1/campaign-ids: the ids of the campaigns shown; the response is ignored. */
    fun uploadCampaignIds(campaignIds: List<Int>) {
        val body = RequestData(mapOf("campaign_ids" to JsonArray(campaignIds.map { JsonPrimitive(it) })))
        sendRequest("${config.baseUrl}/v1/campaign-ids", Request.Method.POST, body, null) { result ->
            result.onFailure { Logger.log("uploadCampaignIds failed: ${it.message}") }
        }
    }
}
