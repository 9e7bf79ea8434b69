package unnamed

import java.io.Closeable

/**
 * Closeable, so whoever obtains a Session must close it.
 */
sealed class Session : Closeable {
    abstract class SessionState
    abstract fun state(): SessionState
    abstract fun handle(): TE0
    abstract fun alternateHandle(): TE0
    abstract fun source(): oj
}
