package unnamed

/** Compose runtime's SnapshotIdSet: the snapshots whose changes a snapshot does not see. */
class InvalidSnapshotSet
