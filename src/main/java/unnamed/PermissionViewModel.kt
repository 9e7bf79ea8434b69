package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The permission screens' view model: whether usage access is granted.
 */
class PermissionViewModel(private val repository: PermissionRepository) : ViewModel() {
    val usageAccessGranted: StateFlow<Boolean> = repository.usageAccessGranted.asStateFlow()
}
