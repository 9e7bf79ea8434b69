/*
 * Clears the synced tokens from the pending store on success. On an x failure with retry enabled,
 * calls api.withToken with a TokenListener, whose own load failures are ignored.
 */
package unnamed

import com.inbrain.sdk.x

class TokenSyncCallback(
    private val pendingTokens: Set<String>,
    private val retryOnError: Boolean,
    private val api: SurveyApi,
) : SurveyLoader.Callback {

    override fun onSuccess() {
        PendingTokenStore.read()
            .apply { removeAll(pendingTokens) }
            .also { PendingTokenStore.write(it) }
    }

    override fun onFailure(t: Throwable) {
        if (retryOnError && t is x) {
            api.withToken(TokenListener(pendingTokens, api))
        }
    }

}
