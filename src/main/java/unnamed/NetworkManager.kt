package unnamed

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
}
