package unnamed

/**
 * Top-level value, so this single instance is shared process-wide.
 */
val defaultStore: TM0 = jt.c(null, StoreFactory, 1, null)
