package unnamed

/** kotlinx.collections.immutable's owner token: a builder's edits belong to its current token. */
internal class MutabilityOwnership
