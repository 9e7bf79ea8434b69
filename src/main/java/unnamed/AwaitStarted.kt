/*
 * Lets a coroutine wait until a lifecycle has been started. It uses a one-shot observer whose
 * onStart resumes the suspended call, and the finally block detaches that observer after the wait.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until the lifecycle reaches STARTED, or returns at once if it already has. It waits for
 * one start only.
 */
suspend fun awaitStarted(lifecycle: Lifecycle) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    var observer: DefaultLifecycleObserver? = null
    try {
        // addObserver replays events up to the current state, so a lifecycle that reaches STARTED
        // after the check above still triggers onStart and resumes the call.
        suspendCancellableCoroutine<Unit> { continuation ->
            val newObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    continuation.resume(Unit)
                }
            }
            // Stored before registering so the finally block can remove it.
            observer = newObserver
            lifecycle.addObserver(newObserver)
        }
    } finally {
        // Runs after resuming and on cancellation alike.
        observer?.let { lifecycle.removeObserver(it) }
    }
}
