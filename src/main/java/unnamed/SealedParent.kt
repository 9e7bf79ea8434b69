package unnamed

/**
 * Base of SealedBase.
 */
sealed class SealedParent
