/*
 * Callback that decodes a successful response body into AppsRewardTrackData and passes it to
 * onSuccess, or sends a message to onFailure. mapCatching folds a failed input result and a
 * decoding exception into the same failure path.
 */
package unnamed

internal class TrackRewardsAction(
    val api: TrackingClient,
    val onSuccess: (AppsRewardTrackData) -> Unit,
    val onFailure: (String) -> Unit
) : (Result<String>) -> Unit {

    override fun invoke(result: Result<String>) {
        val decoded = result.mapCatching { body ->
            api.jsonSerializer.decodeFromString(AppsRewardTrackData.serializer(), body)
        }

        if (decoded.isSuccess) {
            onSuccess.invoke(decoded.getOrThrow())
        }

        val error = decoded.exceptionOrNull()
        if (error != null) {
            onFailure.invoke("TrackAppRewards: failed: $error")
        }
    }
}
