package unnamed

import androidx.compose.ui.unit.Density
import kotlin.math.exp
import kotlin.math.sign

class FlingCalculator(private val initialVelocity: Float, private val density: Density) {
    /**
     * Computed once from the density given at construction.
     */
    private val deceleration = computeDeceleration(density)

    fun computeDeceleration(density: Density): Float {
        return FlingMath.deceleration(0.84f, density.density)
    }

    /**
     * Distance from the spline deceleration for f, scaled by initialVelocity times deceleration.
     */
    fun flingDistance(f:Float):Float {
        val splineDeceleration = splineDeceleration(f)
        return ((initialVelocity * deceleration) * exp((FlingMath.gravity() / (FlingMath.gravity() - 1.0)) * splineDeceleration)).toFloat()
    }

    /**
     * The result is in milliseconds, from the factor of 1000.
     */
    fun flingDuration(f:Float):Long {
        return (1000.0 * exp(splineDeceleration(f) / (FlingMath.gravity() - 1.0))).toLong()
    }

    fun flingInfo(f:Float):FlingInfo {
        val splineDeceleration = splineDeceleration(f)
        return FlingInfo(
            f,
            ((initialVelocity * deceleration) * exp((FlingMath.gravity() / (FlingMath.gravity() - 1.0)) * splineDeceleration)).toFloat(),
            (1000.0 * exp(splineDeceleration / (FlingMath.gravity() - 1.0))).toLong()
        )
    }

    /**
     * Shared input of the distance, duration and info calculations.
     */
    fun splineDeceleration(f:Float):Double {
        return SplineMath.splineValue(f, initialVelocity * deceleration)
    }

    data class FlingInfo(
        val initialVelocity:Float,
        val distance:Float,
        val duration:Long
    ) {

        fun distanceAt(l:Long):Float {
            // A zero duration is treated as a finished fling (fraction 1) instead of dividing by
            // zero. sign(initialVelocity) restores the direction.
            return (distance * sign(initialVelocity)) * SplineMath.splineDerivative(if (duration > 0) l.toFloat() / duration else 1.0f).value
        }

        fun velocityAt(l:Long):Float {
            return (((distance * sign(initialVelocity)) * SplineMath.splineDerivative(if (duration > 0) l.toFloat() / duration else 1.0f).velocity) / duration) * 1000.0f
        }

    }

}
