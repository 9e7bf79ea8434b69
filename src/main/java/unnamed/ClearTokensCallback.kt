/*
 * When a survey load succeeds, removes the given tokens from the stored pending set. Failures are
 * ignored.
 */
package unnamed

class ClearTokensCallback(
    private val pendingTokens: Set<String>,
) : SurveyLoader.Callback {

    override fun onSuccess() {
        PendingTokenStore.read()
            .apply { removeAll(pendingTokens) }
            .also { PendingTokenStore.write(it) }
    }

    override fun onFailure(t: Throwable) = Unit
}
