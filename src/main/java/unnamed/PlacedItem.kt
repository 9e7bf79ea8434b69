package unnamed

/**
 * Compose ui's LookaheadCapablePlaceable: what a measure returns, and the scope a node's measure
 * policy runs in.
 */
interface PlacedItem
