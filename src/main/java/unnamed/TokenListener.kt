/*
 * When a token arrives, starts SurveyLoader.load with the pending tokens and the api's ids, and
 * clears those tokens on success. Token errors are ignored.
 */
package unnamed

class TokenListener(
    private val pendingTokens: Set<String>,
    private val api: SurveyApi,
) : TokenCallback {

    override fun onToken(token: String) {
        SurveyLoader.load(
            token,
            pendingTokens,
            ClearTokensCallback(pendingTokens),
            api.publisherId,
            api.panelistId
        )
    }

    override fun onError(t: Throwable) = Unit
}
