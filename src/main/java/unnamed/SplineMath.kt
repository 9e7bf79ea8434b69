/*
 * Tabulates the fling's distance curve once and reads it back by linear interpolation. For each of
 * 101 evenly spaced times, the init block solves by bisection for the curve parameter at that
 * time, then stores the distance at that parameter. splineDerivative finds the table segment
 * around a time and interpolates within it.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.ln

/** The Android fling spline, sampled at 100 points of time. */
object SplineMath {
    private const val SAMPLES = 100
    private const val INFLECTION = 0.35f
    private const val START_TENSION = 0.5f
    private const val END_TENSION = 1.0f
    /**
     * With the constants above, P1 is 0.175 and P2 is 0.35.
     */
    private const val P1 = START_TENSION * INFLECTION
    private const val P2 = 1.0f - END_TENSION * (1.0f - INFLECTION)

    private val positions = FloatArray(SAMPLES + 1)

    init {
        // xMin is kept between samples: the control values 0, P1, P2 and 1 rise, so tx rises with
        // x, and each search can start from the previous solution.
        var xMin = 0.0f
        for (i in 0 until SAMPLES) {
            val alpha = i.toFloat() / SAMPLES
            var xMax = 1.0f
            var x: Float
            var coef: Float
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f
                coef = 3.0f * x * (1.0f - x)
                val tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x
                if (abs(tx - alpha) < 1E-5) break
                if (tx > alpha) xMax = x else xMin = x
            }
            // The same cubic with control values 0.5 and 1.0 gives the distance fraction at that
            // parameter.
            positions[i] = coef * ((1.0f - x) * START_TENSION + x * END_TENSION) + x * x * x
        }
        positions[SAMPLES] = 1.0f
    }

    /** ln of the velocity over the friction, the input of the fling distance and duration. */
    fun splineValue(velocity: Float, friction: Float): Double =
        ln(INFLECTION * abs(velocity) / friction.toDouble())

    /**
     * The spline at [time] (0 to 1 of the fling's duration): [SplinePoint.value] is the fraction
     * of the distance covered, [SplinePoint.velocity] its slope. From time 1 on: 1 and 0.
     */
    fun splineDerivative(time: Float): SplinePoint {
        val index = (SAMPLES * time).toInt()
        if (index >= SAMPLES) return SplinePoint(1f, 0f)
        val tInf = index.toFloat() / SAMPLES
        val tSup = (index + 1).toFloat() / SAMPLES
        // The slope is 100 times the step between neighbours. For time 0.257 the index is 25, so
        // this reads (positions[26] - positions[25]) / 0.01.
        val velocity = (positions[index + 1] - positions[index]) / (tSup - tInf)
        // Continuing the example, the value is positions[25] + 0.007 * slope.
        return SplinePoint(positions[index] + (time - tInf) * velocity, velocity)
    }

    data class SplinePoint(val value: Float, val velocity: Float)
}
