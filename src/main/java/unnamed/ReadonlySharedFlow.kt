package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow

/**
 * A read-only view of [flow]. It holds the [job] that feeds the flow, so the job stays reachable
 * as long as the view is.
 */
class ReadonlySharedFlow<T>(flow: SharedFlow<T>, private val job: Job?) : SharedFlow<T> by flow
