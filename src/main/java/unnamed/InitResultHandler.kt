/*
 * Reports an initialization error, using a default message when it is null, then calls onResult
 * with null and true.
 */
package unnamed

class InitResultHandler<T>(
    private val reporter: SyncController,
    private val onResult: (T?, Boolean) -> Unit
) : (String?) -> Unit {
    override fun invoke(error: String?) {
        reporter.reportFailure(error ?: "Initialize Failed")
        onResult(null, true)
    }
}
