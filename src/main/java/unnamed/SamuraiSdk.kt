/*
 * Singleton that owns the SDK's shared controller and runs start-up as a chain of asynchronous
 * requests: track rewards, notifications, task events, daily rewards, then campaigns. Every step
 * but the last starts the next from both its success and its failure callback, so among the
 * requests only the campaigns fetch can report failure to the host app. launchOfferwall stores the
 * filter in the session and opens the offerwall activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.volley.Request
import com.melrolor.rewardscore.R

/**
 * The embedded offerwall SDK's entry point for the host app: initialize once a user is known,
 * then launchOfferwall from an Activity.
 */
object SamuraiSdk {
    /**
     * The one controller that the activity and its view models also read their session and
     * managers from.
     */
    internal val controller = SyncController()

    /**
     * Starts a session for this config and fetches its campaigns; the callback gets onSuccess and
     * onOffersLoaded once they are stored, or onFailure with the reason.
     */
    @JvmStatic
    fun initialize(context: Context, givenConfig: AppConfig, callback: SamuraiInitCallback) {
        // A config without a backend address gets the one in the app's settings (apt_base_url).
        val config = if (givenConfig.baseUrl.isEmpty()) givenConfig.withBaseUrl(context.getString(R.string.apt_base_url)) else givenConfig
        // A non-null result is the failure message; it goes to the controller and the callback,
        // and nothing is fetched.
        val invalid = controller.configValidator.value.validate(config)
        if (invalid != null) {
            controller.reportFailure(invalid)
            callback.onFailure(invalid)
            return
        }
        // Runs with an empty completion; the requests below start right after the call, not from
        // its completion.
        SessionResetCallback(context.applicationContext, config, controller).execute {}
        // The campaigns refresh reads the user info (rank factor, promotion), so the user info and
        // then the inbox are fetched first; a failed step is logged and the next one goes on.
        val client = TrackingClient(controller.context, controller.dispatcher, config, controller.session())
        // Built first so the notifications step, on success or failure, hands over to the
        // campaigns chain.
        val loadInbox = InboxLoadedHandler(controller) { fetchCampaigns(config, callback) }
        // A lambda, so the notifications request is sent only when the track step calls it.
        val fetchInbox = { client.sendRequest("${config.baseUrl}/v1/notifications", Request.Method.POST, RequestData(emptyMap()), null,
            FetchNotificationsAction(client, loadInbox) { logError(it); loadInbox(null) }) }
        // On success the returned user info is put in the session before the inbox step is
        // started.
        client.sendRequest("${config.baseUrl}/v1/track-app-rewards", Request.Method.POST, RequestData(emptyMap()), null,
            TrackRewardsAction(client, { controller.session().userInfoState.value = it.userInfo; fetchInbox() }) { logError(it); fetchInbox() })
    }

    /** The task events, then the daily rewards, which the refresh folds into the campaigns; a failed fetch is logged. */
    private fun fetchCampaigns(config: AppConfig, callback: SamuraiInitCallback) {
        val rewards = controller.rewardManager
        // Daily rewards are stored only on success; either way the campaigns fetch follows.
        val fetchDaily = { controller.networkManager.fetchDailyRewards({ rewards.dailyRewards = it; fetchProfile(config, callback) }) { logError(it); fetchProfile(config, callback) } }
        // Stored only on success; a failure still moves on to daily rewards.
        controller.networkManager.fetchTaskEvents({ rewards.taskEvents = it; fetchDaily() }) { logError(it); fetchDaily() }
    }

    private fun fetchProfile(config: AppConfig, callback: SamuraiInitCallback) {
        // On success the profile is stored and passed to CampaignResultHandler with the fetched
        // user info, or a default UserInfo when none came; on failure the message goes to the
        // controller and the callback.
        controller.networkManager.fetchCampaigns(
            onSuccess = { profile ->
                controller.session().profile = profile
                val userInfo = controller.session().userInfoState.value ?: UserInfo()
                // Runs once the refresh has stored the campaigns and the session state.
                val onRefreshed = {
                    callback.onSuccess()
                    callback.onOffersLoaded(controller.state().campaigns.orEmpty())
                }
                CampaignResultHandler(controller, onRefreshed, userInfo, config).invoke(profile, true)
            },
            onFail = { message ->
                controller.reportFailure(message)
                callback.onFailure(message)
            }
        )
    }

    /**
     * Opens the offerwall with this filter; false when no session has been started.
     */
    @JvmStatic
    fun launchOfferwall(activity: Activity, filter: FilterValue): Boolean {
        // Without an initialized session nothing is opened and the caller gets false.
        if (!controller.isInitialized()) {
            return false
        }
        // Set before the activity starts, so its screens find this filter in the session.
        controller.session().filterState.value = filter
        activity.startActivity(Intent(activity, SamuraiActivity::class.java))
        return true
    }
}
