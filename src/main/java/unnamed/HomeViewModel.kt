/*
 * Mirrors each state stream of a SessionViewModel into its own read-only StateFlow for a home
 * screen, so the UI reads this view model instead of the session. The init block starts one
 * collector per session flow in viewModelScope. Most collectors copy values unchanged, while the
 * settings collector reduces settings to a FilterState holding a filter type plus onboarding and
 * consent flags. HomeViewModelFactory builds instances from a session and listener, and a private
 * handler discards exceptions from the launching coroutine.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class HomeViewModel(
    private val session: SessionViewModel,
    val dataUpdateListener: DataUpdateListener,
) : ViewModel() {

    /**
     * Starts from a freshly built default style, so observers never see null here.
     */
    private val mutableStyle: MutableStateFlow<AppItemStyle> = MutableStateFlow<AppItemStyle>(
        AppItemStyle.Builder().build()
    )
    val style = mutableStyle.asStateFlow()


    /**
     * Has no public getter and is read only by the combine at the end of init.
     */
    private val mutableError = MutableStateFlow<String?>(null)

    private val mutableFilter: MutableStateFlow<FilterValue?> = MutableStateFlow(null)
    val filter = mutableFilter.asStateFlow()

    private val mutableStatus = MutableStateFlow(FilterState())
    val status: StateFlow<FilterState> = mutableStatus.asStateFlow()


    private val mutableList = MutableStateFlow<List<Campaign>?>(null)
    val list = mutableList.asStateFlow()


    private val mutableLocalization = MutableStateFlow<ListSnapshot?>(null)
    val localization = mutableLocalization.asStateFlow()


    private val mutableUserInfo = MutableStateFlow<UserInfo?>(null)
    val userInfo: StateFlow<UserInfo?> = mutableUserInfo.asStateFlow()


    private val mutableInbox = MutableStateFlow<ProfileSnapshot?>(null)
    val inbox = mutableInbox.asStateFlow()


    private val mutablePromotion = MutableStateFlow<BannerSnapshot?>(null)
    val promotion = mutablePromotion.asStateFlow()

    init {
        // The outer coroutine only starts the collectors, and each launchIn starts its own
        // coroutine in viewModelScope. All of them are therefore cancelled when the view model is
        // cleared.
        viewModelScope.launch(CoroutineErrorHandler(CoroutineExceptionHandler.Key)) {
            session.styleState.onEach {
                // A null style from the session is replaced by a default built style rather than
                // passed on.
                mutableStyle.value = it ?: AppItemStyle.Builder().build()
            }.launchIn(viewModelScope)

            session.errorMessageState.onEach {
                mutableError.value = it
            }.launchIn(viewModelScope)

            session.settingsState.onEach {
                // A forced type is kept only when exactly one kind is allowed, for example
                // time=true and task=false gives ONLY_TIME. When both kinds are allowed, ALL is
                // turned into null so the fallback below applies.
                var filter =
                    if (it == null || it.allowedCampaigns == null) null else {
                        when {
                            it.allowedCampaigns!!.time && it.allowedCampaigns!!.task -> FilterType.ALL
                            it.allowedCampaigns!!.time -> FilterType.ONLY_TIME
                            it.allowedCampaigns!!.task -> FilterType.ONLY_TASK
                            else -> FilterType.ALL
                        }.run { if (this == FilterType.ALL) null else this }
                    }
                // With no forced filter, the type from filterState's current value is used, else
                // ALL. For example, time=false and task=false gives null here, then filterState's
                // type.
                filter = filter ?: session.filterState.value?.type() ?: FilterType.ALL
                // Onboarding and consent default to false when settings, or the field itself, is
                // null.
                mutableStatus.value = FilterState(filter, it?.onBoardingEnabled ?: false, it?.consentEnabled?: false)
            }.launchIn(viewModelScope)

            session.campaignsState.onEach {
                mutableList.value = it
            }.launchIn(viewModelScope)

            session.localizationState.onEach {
                mutableLocalization.value = it
            }.launchIn(viewModelScope)

            session.userInfoState.onEach {
                mutableUserInfo.value = it
            }.launchIn(viewModelScope)

            session.inboxState.onEach {
                mutableInbox.value = it
            }.launchIn(viewModelScope)

            session.promotionState.onEach {
                mutablePromotion.value = it
            }.launchIn(viewModelScope)

            // Pairs the latest list with the latest error. Both are StateFlows, so a pair is
            // emitted as soon as collection starts and again on every change to either.
            list.combine(mutableError) { a, b ->
                return@combine a to b
            }.onEach {
            }.launchIn(viewModelScope)

        }
    }


    class HomeViewModelFactory(
        private val session: SessionViewModel,
        private val dataUpdateListener: DataUpdateListener,
    ) :
        ViewModelProvider.Factory {


        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked, and a HomeViewModel is returned whatever modelClass is
            // requested.
            return HomeViewModel(session, dataUpdateListener) as T
        }

    }


    /**
     * It is registered under CoroutineExceptionHandler.Key, so the coroutine it is attached to
     * finds it as its exception handler.
     */
    private class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Errors from the collectors are ignored
        }
    }

}
