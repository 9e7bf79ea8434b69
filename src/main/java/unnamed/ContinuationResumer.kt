package unnamed

import kotlinx.coroutines.CancellableContinuation

class ContinuationResumer(
    val continuation: CancellableContinuation<AppLocalization>
) : (AppLocalization) -> Unit {
    /**
     * Always resumes with success; no failure value is ever passed on.
     */
    override fun invoke(snapshot: AppLocalization) =
        continuation.resumeWith(Result.success(snapshot))
}
