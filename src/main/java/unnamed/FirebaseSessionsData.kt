package unnamed

/**
 * Holds the current Firebase session identifier.
 */
data class FirebaseSessionsData(val sessionId: String?)
