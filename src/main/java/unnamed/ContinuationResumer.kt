package unnamed

import kotlinx.coroutines.CancellableContinuation

class ContinuationResumer(
    continuation: CancellableContinuation<AppLocalization>
) : (AppLocalization) -> Unit {
    val continuation: CancellableContinuation<AppLocalization> = continuation

    /**
     * Always resumes with success; no failure value is ever passed on.
     */
    override fun invoke(snapshot: AppLocalization) =
        continuation.resumeWith(Result.success(snapshot))
}
