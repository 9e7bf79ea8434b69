package unnamed

class ContinuationResumer(
    continuation: ResumableContinuation
) : (ListSnapshot) -> Unit {
    val continuation: CancellableResult = continuation

    /**
     * Always resumes with success; no failure value is ever passed on.
     */
    override fun invoke(snapshot: ListSnapshot) =
        continuation.resumeWith(Result.success(snapshot))
}
