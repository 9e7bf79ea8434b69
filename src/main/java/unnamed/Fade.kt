/*
 * Pairs an alpha value with a finite animation spec for a Float.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec

data class Fade(
    val alpha: Float,
    val animationSpec: FiniteAnimationSpec<Float>)
