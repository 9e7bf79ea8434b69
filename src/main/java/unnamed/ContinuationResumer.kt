/*
 * Wraps a cancellable continuation as a callback that resumes it successfully with the
 * ListSnapshot it receives.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class ContinuationResumer(
    val continuation: CancellableContinuation<ListSnapshot>
) : (ListSnapshot) -> Unit {
    override fun invoke(snapshot: ListSnapshot) =
        continuation.resumeWith(Result.success(snapshot))
}
