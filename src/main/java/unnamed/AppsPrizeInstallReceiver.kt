/*
 * Stores package-to-campaign pairs in a private preferences file and looks them up when the system
 * broadcasts that a package was added.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Attributes app installs to campaigns: sendPackageIds records which campaign a package was
 * opened from, and a package-added broadcast for a recorded package is logged with its campaign.
 */
class AppsPrizeInstallReceiver : BroadcastReceiver() {

    fun sendPackageIds(context: Context, packageName: String, campaignId: String) {
        // apply writes in the background. A second call for the same package replaces its
        // campaign.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(packageName, campaignId).apply()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_PACKAGE_ADDED) return
        // The intent's data is a package: URI whose scheme-specific part is the package name. If
        // the URI is missing, handling ends.
        val packageName = intent.data?.schemeSpecificPart ?: return
        val campaignId = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(packageName, null) ?: return
        Logger.log("AppsPrizeInstallReceiver: $packageName installed for campaign $campaignId")
    }

    private companion object {
        const val PREFERENCES = "apt-install-packages"
    }
}

/** The campaign id as the install receiver stores it. */
fun campaignIdOf(id: Int): String = id.toString()
