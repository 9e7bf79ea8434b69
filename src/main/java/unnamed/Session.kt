/*
 * Declares a closable session that exposes its state, two okio paths and a buffered source.
 */
package unnamed

import java.io.Closeable
import okio.BufferedSource
import okio.Path

sealed class Session : Closeable {
    abstract class SessionState
    abstract fun state(): SessionState
    abstract fun handle(): Path
    abstract fun alternateHandle(): Path
    abstract fun source(): BufferedSource
}
