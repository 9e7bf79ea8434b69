package unnamed

import androidx.compose.ui.window.SecureFlagPolicy as SecurePolicy

/**
 * Only Inherit looks at secureGlobal; the explicit policies ignore it.
 */
fun SecurePolicy.enabled(secureGlobal: Boolean): Boolean {
    return when (this) {
        SecurePolicy.SecureOff -> false
        SecurePolicy.SecureOn -> true
        SecurePolicy.Inherit -> secureGlobal
    }
}
