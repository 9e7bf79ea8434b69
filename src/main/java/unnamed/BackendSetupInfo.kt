/*
 * Bundles device and app details in one plain value with no serialization annotations.
 */
package unnamed

import android.graphics.Point

data class BackendSetupInfo(
    val screenSize: Point,
    val appVersion: Long,
    val appId: String,
    val deviceType: String,
    val targetSDKVersion: Int,
)
