/*
 * Deceleration, in pixels per second squared, is gravity times inches per meter times pixels per
 * inch (density times 160) times friction. The curve exponent is computed once, when the object is
 * first used.
 */
package unnamed

import kotlin.math.ln

/** Physical constants of the Android fling curve. */
object FlingMath {
    private const val GRAVITY_EARTH = 9.80665f
    private const val INCHES_PER_METER = 39.37f
    private val DECELERATION_RATE = ln(0.78) / ln(0.9)

    /** Deceleration for [friction] at [density] (pixels per dp): gravity in pixels per second². */
    fun deceleration(friction: Float, density: Float): Float =
        GRAVITY_EARTH * INCHES_PER_METER * density * 160f * friction

    /** The exponent of the deceleration curve, ln(0.78) / ln(0.9). */
    fun decelerationRate(): Double = DECELERATION_RATE
}
