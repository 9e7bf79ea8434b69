/*
 * Exposes the repository's three flows read-only and forwards refresh and giveConsent to it, so
 * every view model on the same repository sees the same values.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The permission screens' view model: whether usage access is granted, consent given and a VPN on.
 */
class PermissionViewModel(private val repository: PermissionRepository) : ViewModel() {
    val usageAccessGranted: StateFlow<Boolean> = repository.usageAccessGranted.asStateFlow()
    val consentGiven: StateFlow<Boolean> = repository.consentGiven.asStateFlow()
    val isVpnActive: StateFlow<Boolean> = repository.vpnActive.asStateFlow()

    /** Reads them from the system and the SDK's preferences again. */
    fun refresh(context: Context) {
        // All three checks run on each refresh. Each writes its own flow, so their order does not
        // matter.
        repository.checkUsageAccess(context)
        repository.checkConsent(context)
        repository.checkVpn(context)
    }

    fun giveConsent(context: Context) = repository.giveConsent(context)
}
