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
    private val dataStorage: SessionViewModel,
    val dataUpdateListener: DataUpdateListener,
) : ViewModel() {

    private val mutableSettings: MutableStateFlow<AppItemStyle> = MutableStateFlow<AppItemStyle>(
        AppItemStyle.Builder().build()
    )
    val settings = mutableSettings.asStateFlow()


    private val mutableError = MutableStateFlow<String?>(null)

    private val mutableFilter: MutableStateFlow<FilterValue?> = MutableStateFlow(null)
    val filter = mutableFilter.asStateFlow()

    private val mutableStatus = MutableStateFlow(FilterState())
    val status: StateFlow<FilterState> = mutableStatus.asStateFlow()


    private val mutableList = MutableStateFlow<List<Campaign>?>(null)
    val list = mutableList.asStateFlow()


    private val mutableDetail = MutableStateFlow<AppLocalization?>(null)
    val detail = mutableDetail.asStateFlow()


    private val mutableProfile = MutableStateFlow<UserInfo?>(null)
    val profile: StateFlow<UserInfo?> = mutableProfile.asStateFlow()


    private val mutableBanner = MutableStateFlow<InboxSnapshot?>(null)
    val banner = mutableBanner.asStateFlow()


    private val mutableTask = MutableStateFlow<BannerSnapshot?>(null)
    val task = mutableTask.asStateFlow()

    init {
        // The handler is keyed with CoroutineExceptionHandler.Key so the context treats it as this
        // coroutine's exception handler.
        viewModelScope.launch(CoroutineErrorHandler(CoroutineExceptionHandler.Key)) {
            dataStorage.loadingState.onEach {
                // A null style resets to a freshly built default rather than keeping the previous
                // one.
                mutableSettings.value = it ?: AppItemStyle.Builder().build()
            }.launchIn(viewModelScope)

            dataStorage.dataState.onEach {
                mutableError.value = it
            }.launchIn(viewModelScope)

            dataStorage.cancelState.onEach {
                // Filter derivation: only one campaign kind allowed (time only, or task only)
                // forces that filter. Both or neither map to ALL, which becomes null so the
                // fallback below decides.
                var filter =
                    if (it == null || it.allowedCampaigns == null) null else {
                        when {
                            it.allowedCampaigns!!.time && it.allowedCampaigns!!.task -> FilterType.ALL
                            it.allowedCampaigns!!.time -> FilterType.ONLY_TIME
                            it.allowedCampaigns!!.task -> FilterType.ONLY_TASK
                            else -> FilterType.ALL
                        }.run { if (this == FilterType.ALL) null else this }
                    }
                // With no forced filter, the type from successState's current value is used, else
                // ALL. For example, time=false and task=false gives null here, then successState's
                // type.
                filter = filter ?: dataStorage.successState.value?.type() ?: FilterType.ALL
                // Missing settings or flags count as onboarding and consent disabled.
                mutableStatus.value = FilterState(filter, it?.onBoardingEnabled ?: false, it?.consentEnabled?: false)
            }.launchIn(viewModelScope)

            dataStorage.refreshState.onEach {
                mutableList.value = it
            }.launchIn(viewModelScope)

            dataStorage.errorState.onEach {
                mutableDetail.value = it
            }.launchIn(viewModelScope)

            dataStorage.progressState.onEach {
                mutableProfile.value = it
            }.launchIn(viewModelScope)

            dataStorage.flagState.onEach {
                mutableBanner.value = it
            }.launchIn(viewModelScope)

            dataStorage.resultState.onEach {
                mutableTask.value = it
            }.launchIn(viewModelScope)

            list.combine(mutableError) { a, b ->
                return@combine a to b
            }.onEach {
            }.launchIn(viewModelScope)

        }
    }


    class HomeViewModelFactory(
        private val dataStorage: SessionViewModel,
        private val dataUpdateListener: DataUpdateListener,
    ) :
        ViewModelProvider.Factory {


        /**
         * modelClass is ignored, so this factory always builds a HomeViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HomeViewModel(dataStorage, dataUpdateListener) as T
        }

    }


    /**
     * A context element that also implements CoroutineExceptionHandler. Its key must be
     * CoroutineExceptionHandler.Key to be looked up as one.
     */
    private class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Errors from the collectors are ignored
        }
    }

}
