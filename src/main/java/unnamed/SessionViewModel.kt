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
    val loadingState = MutableStateFlow<AppItemStyle?>(null)
    val errorState = MutableStateFlow<AppLocalization?>(null)
    val dataState = MutableStateFlow<String?>(null)
    val successState = MutableStateFlow<FilterValue?>(null)
    val cancelState = MutableStateFlow<AppSettings?>(null)
    val progressState = MutableStateFlow<UserInfo?>(null)
    val refreshState = MutableStateFlow<List<Campaign>?>(null)
    val flagState = MutableStateFlow<InboxSnapshot?>(null)
    val resultState = MutableStateFlow<BannerSnapshot?>(null)
}
