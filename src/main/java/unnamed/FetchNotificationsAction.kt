/*
 * Decodes a fetched body with the client's JSON serializer, then hands the response to one
 * callback or an error message to the other.
 */
package unnamed

internal class FetchNotificationsAction :
        (Result<String>) -> Unit {
    private val service: TrackingClient
    private val onSuccess: (NotificationsResponse) -> Unit
    private val onFailure: (String) -> Unit

    constructor(
        service: TrackingClient,
        onSuccess: (NotificationsResponse) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        this.service = service
        this.onSuccess = onSuccess
        this.onFailure = onFailure
    }

    // Parses the fetched body and reports either the response or the failure
    override fun invoke(result: Result<String>) {
        // mapCatching keeps an earlier failure unchanged and turns a decoding exception into a
        // failure, so both reach onFailure and only one callback runs.
        val parsedResult: Result<NotificationsResponse> =
                result.mapCatching { service.jsonSerializer.decodeFromString(NotificationsResponse.serializer(), it) }
        parsedResult.onSuccess(onSuccess)
        parsedResult.onFailure { onFailure("FetchNotifications: failed: $it") }
    }
}
