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
     * What the offerwall's screens show, as flows the home view model collects: the style, the
     * localization, the last error message, the filter the host opened it with, the settings, the
     * user info, the campaigns, the inbox and the running promotion.
     */
    val styleState = MutableStateFlow<AppItemStyle?>(null)
    val localizationState = MutableStateFlow<ListSnapshot?>(null)
    val errorMessageState = MutableStateFlow<String?>(null)
    val filterState = MutableStateFlow<FilterValue?>(null)
    val settingsState = MutableStateFlow<AppSettings?>(null)
    val userInfoState = MutableStateFlow<UserInfo?>(null)
    val campaignsState = MutableStateFlow<List<Campaign>?>(null)
    val inboxState = MutableStateFlow<ProfileSnapshot?>(null)
    val promotionState = MutableStateFlow<BannerSnapshot?>(null)
}
