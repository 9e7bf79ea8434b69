package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only view of [flow]. It holds the [job] that feeds the flow, so the job stays reachable
 * as long as the view is.
 */
class ReadonlyStateFlow<T>(flow: StateFlow<T>, private val job: Job?) : StateFlow<T> by flow
