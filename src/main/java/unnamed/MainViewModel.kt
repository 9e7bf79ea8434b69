/*
 * Holds the flag in a private MutableStateFlow and exposes it read-only. A collector gets the
 * latest value at once and then only changes, since StateFlow skips equal values.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The onboarding flow's view model: whether the user has been asked about notifications.
 */
class MainViewModel : ViewModel() {
    private val mutablePromptedNotifications = MutableStateFlow(false)
    val promptedNotifications: StateFlow<Boolean> = mutablePromptedNotifications.asStateFlow()

    fun setPromptedNotifications(prompted: Boolean) {
        mutablePromptedNotifications.value = prompted
    }
}
