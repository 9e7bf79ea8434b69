package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Adds nothing to BaseNetworkRequest and passes all constructor arguments through unchanged.
 */
internal class TrackingClient(context: Context, dispatcher: CoroutineDispatcher, config: AppConfig, dataStorage: SessionViewModel) : BaseNetworkRequest(context, dispatcher, config, dataStorage)
