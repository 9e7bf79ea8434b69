package unnamed

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CampaignResultHandler(
    private val context: SyncController,
    private val onEmpty: () -> Unit,
    private val owner: UserInfo,
    private val scope: AppConfig,
) : Lambda<Unit>(2), Function2<UserProfile?, Boolean, Unit> {

    /**
     * A null profile means nothing to refresh, so onEmpty runs at once. Otherwise the refresh job
     * receives onEmpty.
     */
    override fun invoke(campaigns: UserProfile?, refresh: Boolean) {
        if (campaigns == null) {
            onEmpty()
        } else {
            // Each call creates a new scope on the controller's dispatcher.
            CoroutineScope(context.dispatcher).launch(
                block = { RefreshCampaignsJob(context, campaigns, owner, scope, refresh, onEmpty).run(this) }
            )
        }
    }
}
