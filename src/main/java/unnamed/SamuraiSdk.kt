package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The embedded offerwall SDK's entry point for the host app: initialize once a user is known,
 * then launchOfferwall from an Activity.
 */
object SamuraiSdk {
    internal val controller = SyncController()

    /**
     * Starts a session for this config, or reports why the config can't be used.
     */
    @JvmStatic
    fun initialize(context: Context, config: AppConfig, callback: SamuraiInitCallback) {
        val invalid = controller.configValidator.value.validate(config)
        if (invalid != null) {
            controller.reportFailure(invalid)
            callback.onFailure(invalid)
            return
        }
        controller.currentSource = context.applicationContext
        controller.target = config
        controller.session().dataState.value = null
        callback.onSuccess()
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
