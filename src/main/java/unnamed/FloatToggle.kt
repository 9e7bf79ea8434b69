package unnamed

/**
 * The value defaults to NaN, which never equals anything, including itself. Check isValid or
 * isNaN() instead of using ==.
 */
class FloatToggle(var value: Float = Float.NaN, var isValid: Boolean = false)
