/*
 * Steps signal completion through the callback they are passed, not by returning a value.
 */
package unnamed

/** Called when a sync step has finished, whatever its outcome. */
typealias OnCompleteCallback = () -> Unit

/**
 * One step of the SDK's sync chain; it must call complete exactly once, also when it does nothing.
 */
interface RewardSyncCallback {
    fun execute(complete: OnCompleteCallback)
}
