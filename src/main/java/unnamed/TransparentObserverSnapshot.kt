/*
 * Snapshot that defers to its parent for read-only state, the write observer, modification records
 * and nested tracking, and adds only its own read observer. The snapshots nested in it are the
 * same kind, chained to it.
 */
package unnamed

import androidx.compose.runtime.snapshots.StateRecord

/**
 * A snapshot nested in [parent] that sees what the parent sees, with its own read observer. It
 * counts as active in the parent from creation until it is disposed; writes go to the parent.
 */
class TransparentObserverSnapshot(
    id: Int,
    invalid: InvalidSnapshotSet,
    override val readObserver: ((Any) -> Unit)?,
    private val parent: Snapshot,
) : Snapshot(id, invalid) {
    init {
        // Registering in init means a constructed object is already counted by the parent; dispose
        // undoes this.
        parent.nestedActivated(this)
    }

    override val readOnly: Boolean
        get() = parent.readOnly

    override val writeObserver: ((Any) -> Unit)?
        get() = parent.writeObserver

    override fun nestedActivated(snapshot: Snapshot) = parent.nestedActivated(snapshot)

    override fun nestedDeactivated(snapshot: Snapshot) = parent.nestedDeactivated(snapshot)

    /**
     * Changes are recorded in the parent, so there is nothing to notify here.
     */
    override fun notifyChanges() {}

    override fun recordModified(state: StateRecord) = parent.recordModified(state)

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): Snapshot =
        TransparentObserverSnapshot(id, invalid, readObserver, this)

    override fun dispose() {
        // The disposed check makes a second dispose do nothing, so the parent is deactivated only
        // once.
        if (!disposed) {
            parent.nestedDeactivated(this)
            super.dispose()
        }
    }
}
