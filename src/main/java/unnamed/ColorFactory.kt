package unnamed

import androidx.compose.ui.graphics.Color

/** Makes Compose colors in their packed Long form. */
object ColorFactory {
    /** The packed form of the sRGB color [argb], e.g. 0xFF666666. */
    fun fromArgb(argb: Long): Long = Color(argb).value.toLong()
}
