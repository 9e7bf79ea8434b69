package unnamed

/**
 * Progress towards a level or a group of levels: current out of max.
 */
data class LevelProgress(val current: Float, val max: Float)

/** Progress of a task reward group; the same current-of-max pair as a level's. */
typealias TaskProgress = LevelProgress
