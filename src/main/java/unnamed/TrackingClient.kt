/*
 * Adds nothing to BaseNetworkRequest and passes context, dispatcher, config and session straight
 * to it.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

internal class TrackingClient(context: Context, dispatcher: CoroutineDispatcher, config: AppConfig, session: SessionViewModel) : BaseNetworkRequest(context, dispatcher, config, session)
