package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melrolor.rewardscore.R

/**
 * The embedded offerwall SDK's entry point for the host app: initialize once a user is known,
 * then launchOfferwall from an Activity.
 */
object SamuraiSdk {
    internal val controller = SyncController()

    /**
     * Starts a session for this config and fetches its campaigns; the callback gets onSuccess and
     * onOffersLoaded once they are stored, or onFailure with the reason.
     */
    @JvmStatic
    fun initialize(context: Context, givenConfig: AppConfig, callback: SamuraiInitCallback) {
        // A config without a backend address gets the one in the app's settings (apt_base_url).
        val config = if (givenConfig.baseUrl.isEmpty()) givenConfig.withBaseUrl(context.getString(R.string.apt_base_url)) else givenConfig
        val invalid = controller.configValidator.value.validate(config)
        if (invalid != null) {
            controller.reportFailure(invalid)
            callback.onFailure(invalid)
            return
        }
        controller.currentSource = context.applicationContext
        controller.target = config
        controller.session().dataState.value = null
        controller.networkManager.fetchCampaigns(
            onSuccess = { profile ->
                controller.session().profile = profile
                val userInfo = controller.session().progressState.value ?: UserInfo()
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
        if (!controller.isInitialized()) {
            return false
        }
        controller.session().successState.value = filter
        activity.startActivity(Intent(activity, SamuraiActivity::class.java))
        return true
    }
}
