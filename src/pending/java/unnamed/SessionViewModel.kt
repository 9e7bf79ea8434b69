package unnamed

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

class SessionViewModel {
    var profile: UserProfile? = null

    var config: AppConfig? = null

    var items: MutableList<Any>? = null

    var selection: NotificationsResponse? = null

    var history: MutableList<Any>? = null

    /**
     * Each instance gets a new random id when it is constructed.
     */
    var sessionId: String = UUID.randomUUID().toString()

    /**
     * With no explicit type these flows infer Nothing?, so they can only ever hold null.
     */
    val loadingState = MutableStateFlow(null)
    val errorState = MutableStateFlow(null)
    val dataState = MutableStateFlow(null)
    val successState = MutableStateFlow(null)
    val cancelState = MutableStateFlow(null)
    val progressState = MutableStateFlow(null)
    val refreshState = MutableStateFlow(null)
    val flagState = MutableStateFlow(null)
    val resultState = MutableStateFlow(null)
}
