package unnamed

/**
 * Holds an alpha together with its animation spec; equality compares both.
 */
data class Fade(
    val alpha: Float,
    val animationSpec: VectorizedSpec)
