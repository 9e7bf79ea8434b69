/*
 * Read-only snapshot that counts holds on itself and releases only when the count reaches zero.
 * Each activated child adds one and each deactivated child removes one. Dispose removes the
 * snapshot's own hold at most once, so live children keep it alive. Writes are reported as errors
 * and never recorded.
 */
package unnamed

import androidx.compose.runtime.snapshots.StateRecord

internal class NestedSnapshot(
    id: Int,
    invalid: InvalidSnapshotSet,
    override val readObserver: ((Any) -> Unit)?
) : Snapshot(id, invalid) {
    override val readOnly: Boolean
        get() = true

    override val writeObserver: ((Any) -> Unit)?
        get() = null

    /**
     * Starts at 1 for the snapshot's own hold, which dispose drops.
     */
    private var refCount: Int = 1

    override fun nestedActivated(snapshot: Snapshot) {
        refCount++
    }

    override fun nestedDeactivated(snapshot: Snapshot) {
        if (--refCount == 0) release()
    }

    override fun notifyChanges() {}

    override fun recordModified(state: StateRecord) {
        reportReadonlySnapshotWrite()
    }

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): Snapshot {
        checkPrecondition(this)
        return TransparentObserverSnapshot(id, invalid, readObserver, this)
    }

    override fun dispose() {
        if (!disposed) {
            nestedDeactivated(this)
            super.dispose()
        }
    }
}
