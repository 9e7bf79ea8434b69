package unnamed

import android.graphics.Paint

/** Paint styles, by what they draw. */
object PaintStyle {
    /** Draws the outline of a shape, leaving it unfilled. */
    fun outline(): Paint.Style = Paint.Style.STROKE
}
