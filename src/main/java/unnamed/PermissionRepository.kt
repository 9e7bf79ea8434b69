package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the user has granted this app usage access (needed to measure play time).
 */
class PermissionRepository {
    val usageAccessGranted = MutableStateFlow(false)

    /** Reads the current grant from the system and publishes it. */
    fun checkUsageAccess(context: Context) {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        }
        usageAccessGranted.value = mode == AppOpsManager.MODE_ALLOWED
    }
}
