/*
 * Turns a fling's start velocity into the distance it travels and how long it lasts, using a
 * spline deceleration model scaled by friction and a density-based deceleration.
 * splineDeceleration feeds both flingDistance and flingDuration. flingInfo computes both at once
 * and bundles them into FlingInfo, which then gives position and velocity at any time in the
 * fling.
 */
package unnamed

import androidx.compose.ui.unit.Density
import kotlin.math.exp
import kotlin.math.sign

class FlingCalculator(private val friction: Float, private val density: Density) {
    /**
     * Computed once at construction, so a later density change is not picked up.
     */
    private val deceleration = computeDeceleration(density)

    fun computeDeceleration(density: Density): Float {
        return FlingMath.deceleration(0.84f, density.density)
    }

    /**
     * Distance from the spline deceleration for velocity, scaled by friction times deceleration.
     */
    fun flingDistance(velocity:Float):Float {
        val splineDeceleration = splineDeceleration(velocity)
        // Distance is friction × deceleration × e^(rate/(rate−1) × splineDeceleration), the same
        // expression flingInfo uses.
        return ((friction * deceleration) * exp((FlingMath.decelerationRate() / (FlingMath.decelerationRate() - 1.0)) * splineDeceleration)).toFloat()
    }

    fun flingDuration(velocity:Float):Long {
        // Duration in milliseconds is 1000 × e^(splineDeceleration/(rate−1)), truncated to Long.
        return (1000.0 * exp(splineDeceleration(velocity) / (FlingMath.decelerationRate() - 1.0))).toLong()
    }

    fun flingInfo(velocity:Float):FlingInfo {
        val splineDeceleration = splineDeceleration(velocity)
        return FlingInfo(
            velocity,
            ((friction * deceleration) * exp((FlingMath.decelerationRate() / (FlingMath.decelerationRate() - 1.0)) * splineDeceleration)).toFloat(),
            (1000.0 * exp(splineDeceleration / (FlingMath.decelerationRate() - 1.0))).toLong()
        )
    }

    fun splineDeceleration(velocity:Float):Double {
        return SplineMath.splineValue(velocity, friction * deceleration)
    }

    data class FlingInfo(
        val initialVelocity:Float,
        val distance:Float,
        val duration:Long
    ) {

        fun distanceAt(time:Long):Float {
            // Time becomes a fraction of duration, and a zero or negative duration counts as
            // finished (fraction 1). The distance takes its sign from the start velocity.
            return (distance * sign(initialVelocity)) * SplineMath.splineDerivative(if (duration > 0) time.toFloat() / duration else 1.0f).value
        }

        fun velocityAt(time:Long):Float {
            // Dividing by the duration in milliseconds and multiplying by 1000 turns the spline's
            // per-fraction slope into units per second.
            return (((distance * sign(initialVelocity)) * SplineMath.splineDerivative(if (duration > 0) time.toFloat() / duration else 1.0f).velocity) / duration) * 1000.0f
        }

    }

}
