/*
 * Queue tasks on AppExecutors' shared background or serial executor.
 */
package unnamed

fun runOnBackground(task: () -> Unit) {
    AppExecutors.backgroundExecutor().execute(task)
}

fun runOnSerialQueue(task: () -> Unit) {
    AppExecutors.serialExecutor().execute(task)
}
