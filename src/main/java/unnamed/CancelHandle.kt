/*
 * Single-method fun interface, so a Kotlin lambda can stand in for it.
 */
package unnamed

/** Something a back callback can cancel when it is removed (androidx.activity's internal Cancellable). */
fun interface CancelHandle {
    fun cancel()
}
