package unnamed

/** Base of the read-only views over a persistent map's contents. */
abstract class AbstractCollectionView
