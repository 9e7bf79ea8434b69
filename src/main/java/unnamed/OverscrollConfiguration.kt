package unnamed

import androidx.compose.foundation.layout.PaddingValues

class OverscrollConfiguration(
    val glowColor: Long = ColorFactory.fromArgb(0xFF666666),
    val drawPadding: PaddingValues = PaddingValues(),
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OverscrollConfiguration

        // glowColor is a packed Long, so comparing, hashing and printing all go through
        // PackedColor.
        if (!PackedColor.sameColor(glowColor, other.glowColor)) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = PackedColor.hashOf(glowColor)
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "OverscrollConfiguration(" +
                "glowColor=${PackedColor.describe(glowColor)}, " +
                "drawPadding=$drawPadding)"
    }
}
