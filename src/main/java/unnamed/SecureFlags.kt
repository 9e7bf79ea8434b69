/*
 * Turns a secure-flag policy into yes or no, where Inherit takes the global setting.
 */
package unnamed

import androidx.compose.ui.window.SecureFlagPolicy

fun SecureFlagPolicy.enabled(secureGlobal: Boolean): Boolean {
    return when (this) {
        SecureFlagPolicy.SecureOff -> false
        SecureFlagPolicy.SecureOn -> true
        SecureFlagPolicy.Inherit -> secureGlobal
    }
}
