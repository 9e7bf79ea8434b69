/*
 * Two guards for snapshots. checkPrecondition throws IllegalStateException once disposed is true.
 * reportReadonlySnapshotWrite always throws, and its Nothing type lets it stand where a value is
 * expected.
 */
package unnamed

/** Fails when [snapshot] has been disposed: only an open snapshot may be used. */
internal fun checkPrecondition(snapshot: Snapshot) {
    check(!snapshot.disposed) { "Cannot use a disposed snapshot" }
}

/** Throws: a state object was written inside a read-only snapshot. */
internal fun reportReadonlySnapshotWrite(): Nothing =
    throw IllegalStateException("Cannot modify a state object in a read-only snapshot")
