package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The permission screens' view model: whether usage access is granted and consent given.
 */
class PermissionViewModel(private val repository: PermissionRepository) : ViewModel() {
    val usageAccessGranted: StateFlow<Boolean> = repository.usageAccessGranted.asStateFlow()
    val consentGiven: StateFlow<Boolean> = repository.consentGiven.asStateFlow()

    /** Reads both from the system and the SDK's preferences again. */
    fun refresh(context: Context) {
        repository.checkUsageAccess(context)
        repository.checkConsent(context)
    }

    fun giveConsent(context: Context) = repository.giveConsent(context)
}
