/*
 * Sends requests for rewards, survey availability, native survey lists, enhanced stats and
 * currency sales, each run as an async task given a URL and the current token. dispatchRequest is
 * the entry point: it fails calls until client id and secret are set, fetches a token through
 * withToken when none is held, re-enters itself, then routes by request type. In the rewards,
 * availability and native survey fetches, an x failure with isRetry true gets a new token and
 * repeats the request once. Failures handled here reach callers through handler posts with false,
 * an empty list or null.
 */
package unnamed

import android.os.Handler
import android.text.TextUtils
import com.inbrain.sdk.n
import com.inbrain.sdk.x

/**
 * The handler receives posted failure results and native survey lists, so those callbacks run on
 * its thread rather than where the task reports.
 */
class SurveyApi(val handler: Handler) {

    /**
     * Only read here: when no rewards callback is given, each entry is passed to
     * CallbackGuard.check; nothing in this class adds to it.
     */
    val pendingCallbacks = ArrayList<Any>()
    /**
     * Holds the last known survey availability; fetchSurveysAvailable decides when it is written.
     */
    val availableCache = SurveysAvailabilityCache()

    /**
     * Both must be non-empty before any request is sent, and withToken reads them again on every
     * token fetch.
     */
    var clientId: String? = null
    var clientSecret: String? = null
    /**
     * Null or empty makes dispatchRequest fetch a token first; withToken stores each new value and
     * clears it on an n error.
     */
    var authToken: String? = null
    var tokenRequested = false
    /**
     * Once true, every dispatchRequest fails at once; nothing in this class sets it back to false.
     */
    var authFailed = false
    /**
     * Both ids are put into request paths as they are, so a null id appears there as the text
     * null.
     */
    var publisherId: String? = null
    var panelistId: String? = null

    private fun flushPending(enhancedStats: Boolean, placementIds: ArrayList<String>) {
        if (pendingCallbacks.isNotEmpty()) {
            pendingCallbacks.forEach { r ->
                CallbackGuard.check(r)
            }
        }
    }

    /**
     * Returns the callback's own answer, which decides whether the rewards get confirmed; with no
     * callback it only runs each pending entry through CallbackGuard.check and returns false, so
     * nothing is confirmed.
     */
    private fun deliverRewards(callback: RewardsResultCallback?, rewards: ArrayList<Reward>): Boolean {
        return if (callback != null) {
            callback.onRewards(rewards)
        } else if (pendingCallbacks.isNotEmpty()) {
            pendingCallbacks.forEach { r ->
                CallbackGuard.check(r)
            }
            false
        } else false
    }

    /**
     * After a token fetch the method calls itself with params passed as one element, so each
     * branch below accepts either the direct arguments or that wrapped array.
     */
    fun dispatchRequest(requestType: RequestType, isRetry: Boolean, vararg params: Any?) {
        // Missing credentials or an earlier rejected login end the call with a failure result and
        // no network work.
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret) || authFailed) {
            postFailure(requestType, Exception("SDK not initialized or wrong client id"), params)
            return
        }

        if (TextUtils.isEmpty(authToken)) {
            withToken(object : TokenCallback {
                override fun onToken(token: String) {
                    // Passed without spreading, so the repeat sees params as a single array
                    // element; isRetry becomes false for it.
                    dispatchRequest(requestType, false, params)
                }

                override fun onError(t: Throwable) {
                    postFailure(requestType, t, params)
                }
            })
            return
        }

        when (requestType) {
            RequestType.GET_REWARDS -> {
                // The callback arrives either directly or, after a token fetch, as the first
                // element of the wrapped array.
                val callback = (params[0] as? RewardsResultCallback) ?: (params[0] as? Array<*>)?.get(0) as? RewardsResultCallback
                fetchRewards(callback, isRetry)
            }

            RequestType.ENHANCED_STATS -> {
                // The id set is either the first argument itself or the first element of the
                // wrapped array.
                val ids = (if (params[0] is Set<*>) params[0] else (params[0] as Array<*>)[0]) as Set<String>
                val callback = TokenSyncCallback(ids, isRetry, this@SurveyApi)
                SurveyLoader.load(authToken, ids, callback, publisherId, panelistId)
            }

            RequestType.GET_SURVEYS_AVAILABLE -> {
                val callback = (params[0] as? BooleanCallback) ?: (params[0]?.let { it as Array<*>? }?.get(0) as BooleanCallback)
                fetchSurveysAvailable(callback, isRetry)
            }

            RequestType.GET_NATIVE_SURVEYS -> {
                // Direct calls pass four arguments: placement id, category list, excluded category
                // list and listener. One non-null argument means the wrapped array from a token
                // fetch, whose contents are read instead; for example params holding arrayOf("p",
                // null, null, l) gives placement p and listener l.
                val source = if (params.size == 1 && params[0] != null) params[0] as Array<*> else params
                val placementId = source[0] as? String
                val categoryIds = source[1] as List<Category>?
                val excludeCategoryIds = (source[2] as List<Category>?)
                CallbackGuard.check(source[3]!!)
                val listener = source[3] as SurveyListCallback?
                fetchNativeSurveys(placementId, categoryIds, excludeCategoryIds, listener, isRetry)
            }

            RequestType.CURRENCY_SALE -> {
                // Wrapped only after a token fetch; directly, the callback is the first argument.
                val arrayArgs: Array<*> = params[0] as? Array<*> ?: params
                CallbackGuard.check(arrayArgs[0]!!)
                val holder = CurrencySaleHolder()
                val listener = arrayArgs[0] as CurrencySaleListener?
                val token = authToken
                val request = CurrencySaleRequest(this, listener, isRetry)
                val url = String.format("%s%s", "https://api.surveyb.in/api/v1/", "external-panelist/publisher/currency-sale")
                AsyncTaskRunner(CurrencySaleTask(holder, request)).execute(url, token)
            }
        }
    }

    /**
     * Callers pass their params array without spreading, so args[0] is that array and the callback
     * is read from inside it. Results are posted to the handler; enhanced stats report nothing,
     * and any exception while unpacking the arguments is swallowed, leaving the caller without a
     * callback.
     */
    private fun postFailure(requestType: RequestType, t: Throwable?, vararg args: Any?) {
        try {
            when (requestType) {
                RequestType.GET_REWARDS -> {
                    val callback = (args[0] as? Array<*>)?.get(0) as? RewardsResultCallback
                    if (t != null) handler.post { deliverRewardsError(callback, t) }
                }

                RequestType.ENHANCED_STATS -> {}

                RequestType.GET_SURVEYS_AVAILABLE -> {
                    val callback = (args[0] as? BooleanCallback) ?: (args[0] as? Array<*>)?.get(0) as? BooleanCallback
                    callback?.let { cb -> handler.post { deliverFalse(cb) } }
                }

                RequestType.GET_NATIVE_SURVEYS -> {
                    val source = if (args.size == 1 && args[0] != null) args[0] as Array<*> else args
                    CallbackGuard.check(source[3]!!)
                    val callback = source[3] as SurveyListCallback?
                    handler.post { deliverEmptyList(callback) }
                }

                RequestType.CURRENCY_SALE -> {
                    val source = args[0] as Array<*>
                    CallbackGuard.check(source[0]!!)
                    val callback = source[0] as NullCallback?
                    handler.post { deliverNull(callback) }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Reads the credentials as they are now; on success the token is stored before the caller's
     * callback runs, so a request started from that callback already uses it.
     */
    internal fun withToken(callback: TokenCallback) {
        val id = clientId
        val secret = clientSecret
        TokenFetchTask(
            TokenFetchCallbackWrapper(object : TokenCallback {
                override fun onToken(token: String) {
                    authToken = token
                    callback.onToken(token)
                }

                override fun onError(t: Throwable) {
                    // The client credentials were rejected: drop the token and stop retrying
                    if (t is n) {
                        authToken = null
                        authFailed = true
                    }
                    callback.onError(t)
                }
            }),
            false,
            id,
            secret
        ).execute()
    }

    /**
     * Rewards are confirmed with RewardsManager only when deliverRewards returns true, and success
     * is not routed through the handler. Errors are posted to the callback; an x error with
     * isRetry true instead fetches a new token and calls this again with isRetry false, so there
     * is at most one repeat.
     */
    internal fun fetchRewards(callback: RewardsResultCallback?, isRetry: Boolean) {
        val fetcher = RewardsFetcher()
        val listener = object : RewardsFetcher.RewardsCallback {
            override fun onSuccess(rewards: ArrayList<Reward>) {
                if (deliverRewards(callback, rewards)) {
                    RewardsManager.getInstance().confirmRewards(rewards)
                }
            }

            override fun onFailure(t: Throwable) {
                if (t is x) {
                    if (isRetry) {
                        withToken(RewardsTokenRetry(this@SurveyApi, callback))
                    } else {
                        callback?.let { cb -> handler.post { deliverRewardsError(cb, t) } }
                    }
                } else {
                    callback?.let { cb -> handler.post { deliverRewardsError(cb, t) } }
                }
            }
        }
        // The path ends in rewards, then the publisher id, then the panelist id, under the v1
        // external-surveys base.
        val url = String.format("%s%s/%s/%s", "https://api.surveyb.in/api/v1/external-surveys/", "rewards", publisherId, panelistId)
        AsyncTaskRunner(RewardsTaskWrapper(fetcher, listener)).execute(url, authToken)
    }

    /**
     * A cached value answers at once and ends the call. Success caches true; an error other than x
     * caches false, so later calls answer false from the cache with no request. x errors cache
     * nothing, so the next call asks again. Cached and success results call the callback directly;
     * failures go through the handler.
     */
    internal fun fetchSurveysAvailable(callback: BooleanCallback, isRetry: Boolean) {
        val cached = availableCache.getSurveysAvailability()
        if (cached != null) {
            callback.onResult(cached)
            return
        }
        val listener = object : AvailableCallback {
            override fun onSuccess() {
                availableCache.setSurveysAvailability(true)
                callback.onResult(true)
            }

            override fun onError(t: Exception) {
                if (t is x) {
                    if (isRetry) {
                        withToken(AvailableTokenRetry(this@SurveyApi, callback))
                    } else {
                        handler.post { deliverFalse(callback) }
                    }
                } else {
                    availableCache.setSurveysAvailability(false)
                    handler.post { deliverFalse(callback) }
                }
            }
        }
        val url = String.format("%s%s", "https://api.surveyb.in/api/v1/", "external-panelist/" + publisherId + "/" + panelistId + "/surveys-available")
        AsyncTaskRunner(AvailableTaskWrapper(listener)).execute(url, authToken)
    }

    /**
     * Adds only the non-empty filters, joining category ids with commas and starting each with ?
     * or & depending on whether a parameter came before; placement p1 with categories of ids 3 and
     * 5 and nothing excluded gives native-surveys?placementId=p1&categoryIds=3,5 under the v2
     * base.
     */
    internal fun fetchNativeSurveys(placementId: String?, categoryIds: List<Category>?, excludeCategoryIds: List<Category>?, callback: SurveyListCallback?, isRetry: Boolean) {
        val fetcher = NativeSurveysFetcher()
        val listener = NativeSurveysRequest(this@SurveyApi, callback, placementId, categoryIds, excludeCategoryIds, isRetry)
        val sb = StringBuilder()
        sb.append("external-panelist/").append(publisherId).append("/").append(panelistId).append("/native-surveys")
        var hasQuery = false
        if (!TextUtils.isEmpty(placementId)) {
            sb.append("?placementId=").append(placementId)
            hasQuery = true
        }
        if (categoryIds != null && categoryIds.isNotEmpty()) {
            sb.append(if (hasQuery) "&" else "?")
            sb.append("categoryIds=").append(categoryIds[0].id())
            for (i in 1 until categoryIds.size) {
                sb.append(",").append(categoryIds[i].id())
            }
            hasQuery = true
        }
        // This is the last parameter, so hasQuery is not updated after it.
        if (excludeCategoryIds != null && excludeCategoryIds.isNotEmpty()) {
            sb.append(if (hasQuery) "&" else "?")
            sb.append("excludeCategoryIds=").append(excludeCategoryIds[0].id())
            for (i in 1 until excludeCategoryIds.size) {
                sb.append(",").append(excludeCategoryIds[i].id())
            }
        }
        val url = String.format("%s%s", "https://api.surveyb.in/api/v2/", sb.toString())
        val token = authToken
        AsyncTaskRunner(NativeSurveysTask(fetcher, listener)).execute(url, token)
    }

    /**
     * Used after an x error when a repeat is allowed: the new token leads to one more rewards
     * fetch with isRetry false, and a failed token fetch is posted to the callback as an error.
     */
    internal class RewardsTokenRetry(private val api: SurveyApi, private val callback: RewardsResultCallback?) : TokenCallback {
        override fun onToken(token: String) {
            api.fetchRewards(callback, false)
        }

        override fun onError(t: Throwable) {
            callback?.let { cb -> api.handler.post { deliverRewardsError(cb, t) } }
        }
    }

    /**
     * Repeats the availability request once with isRetry false; a failed token fetch answers false
     * through the handler.
     */
    internal class AvailableTokenRetry(private val api: SurveyApi, private val callback: BooleanCallback) : TokenCallback {
        override fun onToken(token: String) {
            api.fetchSurveysAvailable(callback, false)
        }

        override fun onError(t: Throwable) {
            api.handler.post { deliverFalse(callback) }
        }
    }

    /**
     * Keeps the original filters so a retry can rebuild the same request. Results are posted to
     * the handler; an x error with isRetry true refreshes the token and fetches again without
     * retry, while any other error gives the callback an empty list.
     */
    internal class NativeSurveysRequest(
        private val api: SurveyApi,
        private val callback: SurveyListCallback?,
        private val placementId: String?,
        private val categoryIds: List<Category>?,
        private val excludeCategoryIds: List<Category>?,
        private val isRetry: Boolean
    ) : NativeSurveysFetcher.NativeSurveysListener {
        override fun onSuccess(surveys: ArrayList<SurveyB>) {
            val target = callback!!
            api.handler.post {
                target.onSurveys(surveys)
            }
        }

        override fun onError(ex: Exception) {
            if (ex is x) {
                if (isRetry) {
                    api.withToken(NativeSurveysTokenRetry(api, placementId, categoryIds, excludeCategoryIds, callback))
                } else {
                    api.handler.post { deliverEmptyListOnError(callback) }
                }
            } else {
                api.handler.post { deliverEmptyListOnError(callback) }
            }
        }

        /**
         * Both helpers give the callback an empty list and do nothing when it is null.
         */
        companion object {
            private fun deliverEmptyList(callback: SurveyListCallback?) {
                callback?.onSurveys(ArrayList())
            }

            private fun deliverEmptyListOnError(callback: SurveyListCallback?) {
                callback?.onSurveys(ArrayList())
            }
        }

        /**
         * Repeats the native survey fetch with the saved filters and isRetry false; if the token
         * fetch fails, the callback gets an empty list through the handler.
         */
        internal class NativeSurveysTokenRetry(
            private val api: SurveyApi,
            private val placementId: String?,
            private val categoryIds: List<Category>?,
            private val excludeCategoryIds: List<Category>?,
            private val callback: SurveyListCallback?
        ) : TokenCallback {
            override fun onToken(token: String) {
                api.fetchNativeSurveys(placementId, categoryIds, excludeCategoryIds, callback, false)
            }

            override fun onError(t: Throwable) {
                api.handler.post {
                    deliverEmptyList(callback)
                }
            }
        }
    }

    /**
     * Neutral results for failed requests; each does nothing when its callback is null.
     */
    private companion object {
        fun deliverNull(callback: NullCallback?) {
            callback?.onResult(null)
        }

        fun deliverEmptyList(callback: SurveyListCallback?) {
            callback?.onSurveys(ArrayList())
        }

        fun deliverFalse(callback: BooleanCallback?) {
            callback?.onResult(false)
        }

        fun deliverRewardsError(callback: RewardsResultCallback?, t: Throwable) {
            callback?.onError(t)
        }
    }
}
