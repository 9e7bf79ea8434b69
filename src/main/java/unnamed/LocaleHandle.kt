package unnamed

/** A platform locale, as Compose ui-text holds it. */
interface LocaleHandle
