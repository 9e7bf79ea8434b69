package unnamed

/**
 * Coil's FetchResult: the base of what a fetch hands back, such as ScreenEntry.
 */
sealed class FetchOutcome
