/*
 * Declares the callback contracts, request wrappers and the rewards singleton that the survey
 * calls plug into. Every network step ends at once in failure. Each SurveyTask wrapper turns
 * AsyncTaskRunner's exception into its own listener's error call, so most callbacks hear of the
 * failure synchronously, before execute returns. The currency sale is the exception: it posts null
 * through SurveyApi's handler instead. Token fetching reports its error straight to the wrapped
 * TokenCallback in the same synchronous way.
 */
package unnamed

/*
 * The survey SDK's internals that SurveyApi, TokenListener and TokenSyncCallback call, only as far
 * as they call them. The SDK's backend is not part of this build: every request it would send ends
 * in the failure path of its callback.
 */

/** The requests SurveyApi.dispatchRequest serves. */
enum class RequestType { GET_REWARDS, ENHANCED_STATS, GET_SURVEYS_AVAILABLE, GET_NATIVE_SURVEYS, CURRENCY_SALE }

/** Gets an access token, or the reason there is none. */
interface TokenCallback {
    fun onToken(token: String)

    fun onError(t: Throwable)
}

/** A callback handed to SurveyApi must not be null. */
object CallbackGuard {
    fun check(callback: Any?) {
        // checkNotNull throws IllegalStateException, so a null callback fails right here.
        checkNotNull(callback)
    }
}

/** A reward the survey SDK reports. */
class Reward

/** A survey of the native surveys list. */
class SurveyB

/** A survey category, sent by its id. */
interface Category {
    fun id(): Int
}

interface RewardsResultCallback {
    /** Returns true when the rewards were taken, so that SurveyApi confirms them. */
    fun onRewards(rewards: List<Reward>): Boolean

    fun onError(t: Throwable)
}

/**
 * These are fun interfaces, so Kotlin callers can pass a lambda for each of these one-method
 * callbacks.
 */
fun interface BooleanCallback {
    fun onResult(value: Boolean)
}

fun interface NullCallback {
    fun onResult(value: Any?)
}

fun interface SurveyListCallback {
    fun onSurveys(surveys: List<SurveyB>)
}

interface AvailableCallback {
    fun onSuccess()

    /**
     * Errors arrive here as Exception, unlike the Throwable used by the rewards and token
     * callbacks.
     */
    fun onError(t: Exception)
}

class RewardsFetcher {
    interface RewardsCallback {
        fun onSuccess(rewards: ArrayList<Reward>)

        fun onFailure(t: Throwable)
    }
}

class NativeSurveysFetcher {
    interface NativeSurveysListener {
        fun onSuccess(surveys: ArrayList<SurveyB>)

        fun onError(ex: Exception)
    }
}

/** Confirms delivered rewards to the survey backend. */
class RewardsManager private constructor() {
    /** Nothing to confirm them to: the backend is not part of this build. */
    fun confirmRewards(rewards: List<Reward>) = Unit

    companion object {
        /**
         * Created eagerly with the companion. The private constructor makes it the only instance.
         */
        private val instance = RewardsManager()

        fun getInstance(): RewardsManager = instance
    }
}

/** A request that AsyncTaskRunner sends; it is told when the request fails. */
interface SurveyTask {
    fun onFailure(e: Exception)
}

/** Sends a task's request to url with the access token. */
class AsyncTaskRunner(private val task: SurveyTask) {
    fun execute(url: String, token: String?) {
        // The failure is reported inside execute, before it returns. The url appears only in the
        // exception message.
        task.onFailure(UnsupportedOperationException("No survey backend in this build for $url"))
    }
}

class RewardsTaskWrapper(fetcher: RewardsFetcher, private val listener: RewardsFetcher.RewardsCallback) : SurveyTask {
    /**
     * Hands the runner's exception, unchanged, to the rewards callback's onFailure.
     */
    override fun onFailure(e: Exception) = listener.onFailure(e)
}

class AvailableTaskWrapper(private val listener: AvailableCallback) : SurveyTask {
    override fun onFailure(e: Exception) = listener.onError(e)
}

class NativeSurveysTask(fetcher: NativeSurveysFetcher, private val listener: NativeSurveysFetcher.NativeSurveysListener) : SurveyTask {
    /**
     * Hands the runner's exception, unchanged, to the native surveys listener's onError.
     */
    override fun onFailure(e: Exception) = listener.onError(e)
}

/** What the currency sale request is told: the sale, or null when there is none. */
fun interface CurrencySaleListener : NullCallback

/** Holds the currency sale once one is loaded. */
class CurrencySaleHolder

class CurrencySaleRequest(private val api: SurveyApi, private val listener: CurrencySaleListener?, isRetry: Boolean) {
    fun onFailure() {
        // This is the only failure here that is deferred. The null result runs later on
        // SurveyApi's handler, and a null listener is skipped.
        api.handler.post { listener?.onResult(null) }
    }
}

/** A failed currency sale request tells the caller's listener null. */
class CurrencySaleTask(holder: CurrencySaleHolder, private val request: CurrencySaleRequest) : SurveyTask {
    override fun onFailure(e: Exception) = request.onFailure()
}

/** Passes the token request's outcome to the wrapped callback. */
class TokenFetchCallbackWrapper(callback: TokenCallback) : TokenCallback by callback

/** Trades the client id and secret for an access token. */
class TokenFetchTask(
    private val callback: TokenFetchCallbackWrapper,
    refresh: Boolean,
    clientId: String?,
    clientSecret: String?
) {
    fun execute() {
        // The error reaches the caller's TokenCallback through the wrapper before execute returns.
        callback.onError(UnsupportedOperationException("No survey backend in this build for the token"))
    }
}
