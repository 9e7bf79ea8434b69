/*
 * Each call subtracts threshold from the counter state and floors the stored value at zero.
 */
package unnamed

import androidx.compose.runtime.MutableLongState

class DecrementCounter(
    private val counter: MutableLongState,
    private val threshold: Long
) : () -> Boolean {

    override fun invoke(): Boolean {
        val updated = counter.value - threshold
        val clamped: Long? = updated.takeIf { it > 0 }
        counter.value = clamped ?: 0L
        // With value 5 and threshold 8, 0 is stored and false is returned.
        return updated > 0
    }
}
