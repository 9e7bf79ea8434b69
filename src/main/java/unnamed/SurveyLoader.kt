/*
 * A stateless singleton whose one call reports failure straight back to the given callback, before
 * it returns. onSuccess is never reached from here.
 */
package unnamed

/** Sends survey requests for the SDK; the outcome goes to a [Callback]. */
object SurveyLoader {
    interface Callback {
        fun onSuccess()

        fun onFailure(t: Throwable)
    }

    /**
     * Sends the pending tokens with the access token. The survey backend is not part of this build,
     * so the callback is told the send failed and the tokens stay pending.
     */
    fun load(token: String?, tokens: Set<String>, callback: Callback, publisherId: String?, panelistId: String?) {
        callback.onFailure(UnsupportedOperationException("No survey backend in this build"))
    }
}
