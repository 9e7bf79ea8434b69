/*
 * Creates its two executors once, when the object is first used.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Shared executors: a pool for background work and one thread for work that must run in order. */
object AppExecutors {
    private val background: Executor = Executors.newCachedThreadPool()
    /**
     * A single thread runs the tasks one at a time, in the order they were submitted.
     */
    private val serial: Executor = Executors.newSingleThreadExecutor()

    fun backgroundExecutor(): Executor = background

    fun serialExecutor(): Executor = serial
}
