package unnamed

import kotlinx.coroutines.CancellableContinuation

class ContinuationResumer(
    continuation: CancellableContinuation<ListSnapshot>
) : (ListSnapshot) -> Unit {
    val continuation: CancellableContinuation<ListSnapshot> = continuation

    /**
     * Always resumes with success; no failure value is ever passed on.
     */
    override fun invoke(snapshot: ListSnapshot) =
        continuation.resumeWith(Result.success(snapshot))
}
