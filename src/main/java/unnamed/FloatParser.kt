/*
 * The file-wide suppression lets it call Compose's invisible path-parsing function. It unpacks the
 * packed result into the caller's FloatToggle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.graphics.vector.floatValue
import androidx.compose.ui.graphics.vector.index
import androidx.compose.ui.graphics.vector.nextFloat as parseNextFloat

/** Compose's reader of the numbers in SVG path data. */
object FloatParser {
    /**
     * Reads the number at [start] (up to [end]) of [s] into [result] and returns the index where
     * reading stopped; result.isValid is false when no number was there.
     */
    fun nextFloat(s: String, start: Int, end: Int, result: FloatToggle): Int {
        val packed = parseNextFloat(s, start, end)
        result.value = packed.floatValue
        // A NaN value marks that no number was read, so it sets isValid to false; the returned
        // index still tells where reading stopped.
        result.isValid = !result.value.isNaN()
        return packed.index
    }
}
