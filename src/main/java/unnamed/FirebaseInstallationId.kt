/*
 * Pairs a nullable fid string with a nullable auth token string.
 */
package unnamed

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
