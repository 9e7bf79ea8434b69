package unnamed

/**
 * Creates a [DD0] with its default values.
 */
val StoreFactory: () -> DD0 = { DD0() }
