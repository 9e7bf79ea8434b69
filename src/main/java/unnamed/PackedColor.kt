package unnamed

import androidx.compose.ui.graphics.Color

/** Compose colors held in their packed Long form, compared, hashed and printed as Color does. */
object PackedColor {
    fun sameColor(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    fun hashOf(color: Long): Int = Color(color.toULong()).hashCode()

    fun describe(color: Long): String = Color(color.toULong()).toString()

    /** The color the layout bounds are drawn in: red. */
    fun boundsColor(): Long = Color.Red.value.toLong()
}
