/*
 * Holds three flows that start false and change only when a check or giveConsent runs. Usage
 * access comes from AppOpsManager, consent from a private preferences file, and the VPN flag from
 * the active network's capabilities. Callers must run the checks to see current values.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Process
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the user has granted this app usage access (needed to measure play time), and whether
 * they have accepted the offerwall's consent form (kept in the SDK's preferences).
 */
class PermissionRepository {
    val usageAccessGranted = MutableStateFlow(false)
    val consentGiven = MutableStateFlow(false)
    val vpnActive = MutableStateFlow(false)

    /** Reads whether the active network goes through a VPN (offers are hidden while it does). */
    fun checkVpn(context: Context) {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null capabilities give false through the == true test.
        vpnActive.value = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    /** Reads the stored consent and publishes it. */
    fun checkConsent(context: Context) {
        consentGiven.value = preferences(context).getBoolean(KEY_CONSENT, false)
    }

    /** Stores that the user accepted the consent form. */
    fun giveConsent(context: Context) {
        // apply writes in the background, so the flow is set directly instead of being read back.
        preferences(context).edit().putBoolean(KEY_CONSENT, true).apply()
        consentGiven.value = true
    }

    private fun preferences(context: Context) =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Reads the current grant from the system and publishes it. */
    fun checkUsageAccess(context: Context) {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // API 29 and later use unsafeCheckOpNoThrow; older releases only have the deprecated
        // checkOpNoThrow.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        }
        // Only MODE_ALLOWED counts; MODE_DEFAULT or MODE_IGNORED reads as not granted.
        usageAccessGranted.value = mode == AppOpsManager.MODE_ALLOWED
    }

    private companion object {
        const val PREFERENCES = "apt_permissions"
        const val KEY_CONSENT = "consent_given"
    }
}
