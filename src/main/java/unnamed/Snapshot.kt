/*
 * Base for snapshots: subclasses supply the observers, readOnly, the nesting callbacks and the
 * record and notify steps. The base keeps only the disposed flag. dispose sets the flag and
 * release does nothing here, so an overriding dispose must call super or checkPrecondition will
 * still accept the snapshot.
 */
package unnamed

import androidx.compose.runtime.snapshots.StateRecord

/**
 * Compose runtime's Snapshot: a view of state as of snapshot [id], blind to the snapshots in
 * [invalid].
 */
abstract class Snapshot(val id: Int, val invalid: InvalidSnapshotSet) {
    abstract val readOnly: Boolean

    abstract val readObserver: ((Any) -> Unit)?

    abstract val writeObserver: ((Any) -> Unit)?

    /** True once [dispose] has run. */
    var disposed: Boolean = false
        /**
         * A private setter, so only dispose (or an override that calls super.dispose) can set the
         * flag; nothing ever sets it back to false.
         */
        private set

    /** A snapshot nested in this one has started. */
    abstract fun nestedActivated(snapshot: Snapshot)

    /** A snapshot nested in this one has been disposed. */
    abstract fun nestedDeactivated(snapshot: Snapshot)

    abstract fun notifyChanges()

    abstract fun recordModified(state: StateRecord)

    abstract fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): Snapshot

    open fun dispose() {
        disposed = true
    }

    /** Lets go of what the snapshot holds once nothing uses it; this base holds nothing. */
    open fun release() {}
}
