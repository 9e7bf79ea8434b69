/*
 * Runs a decay animation from a fling velocity and feeds each frame's position change to the
 * scroll scope. It stops early when scrolling no longer takes the full delta. The animation runs
 * under the given motion duration scale, and stepCount counts the frames of the latest fling.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.DefaultScrollMotionDurationScale
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.MotionDurationScale
import kotlin.math.abs
import kotlinx.coroutines.withContext

class FlingDecayAnimation(
    private val flingDecay: DecayAnimationSpec<Float>,
    private val motionDurationScale: MotionDurationScale = DefaultScrollMotionDurationScale,
) : FlingBehavior {

    // Number of animation frames handled by the last fling
    var stepCount: Int = 0

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        stepCount = 0
        return withContext(motionDurationScale) {
            // A velocity of magnitude 1 or less skips the animation and is returned unchanged,
            // with stepCount left at zero.
            if (abs(initialVelocity) > 1f) {
                var velocityLeft = initialVelocity
                var lastValue = 0f
                AnimationState(
                    initialValue = 0f,
                    initialVelocity = initialVelocity,
                )
                    .animateDecay(flingDecay) {
                        // The value starts at 0, so values 0, 12.4 and 20.1 scroll by 12.4 and
                        // then by 7.7.
                        val delta = value - lastValue
                        val consumed = scrollBy(delta)
                        lastValue = value
                        velocityLeft = velocity
                        // avoid rounding errors and stop if anything is unconsumed
                        if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
                        stepCount++
                    }
                // Returns the last frame's velocity as unconsumed, so an early stop at an edge
                // hands back the remaining velocity.
                velocityLeft
            } else {
                initialVelocity
            }
        }
    }
}
