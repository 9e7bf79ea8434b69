package unnamed

import android.graphics.Paint

/** Makes the Paints that the coordinators draw with. */
object PaintFactory {
    fun create(): Paint = Paint()
}
