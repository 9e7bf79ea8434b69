/*
 * Always returns Dispatchers.IO, the shared pool for blocking work.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the SDK's storage and sync work runs on. */
object IoDispatcher {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
