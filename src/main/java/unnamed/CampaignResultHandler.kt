/*
 * Handles a loaded user profile and a refresh flag: a null profile calls onEmpty at once, and
 * otherwise a campaign refresh job runs in a new coroutine on the controller's dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CampaignResultHandler(
    private val controller: SyncController,
    private val onEmpty: () -> Unit,
    private val userInfo: UserInfo,
    private val config: AppConfig,
) : (UserProfile?, Boolean) -> Unit {

    override fun invoke(profile: UserProfile?, refresh: Boolean) {
        if (profile == null) {
            onEmpty()
        } else {
            CoroutineScope(controller.dispatcher).launch(
                block = { RefreshCampaignsJob(controller, profile, userInfo, config, refresh, onEmpty).run(this) }
            )
        }
    }
}
