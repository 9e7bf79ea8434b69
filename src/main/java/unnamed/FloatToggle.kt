package unnamed

/**
 * The value defaults to NaN, which never equals anything, including itself. Check enabled or
 * isNaN() instead of using ==.
 */
class FloatToggle(var value: Float = Float.NaN, var enabled: Boolean = false)
