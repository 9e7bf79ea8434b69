package unnamed

/** Compose ui's OwnerScope: a target of observed reads, valid while p0() is true. */
interface SnapshotTarget {
    /** Whether the target is still valid (attached). */
    fun p0(): Boolean
}
