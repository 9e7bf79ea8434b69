package unnamed

import android.graphics.Typeface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight

/**
 * Equality and hashing both go through Color's own equals and hashCode rather than the raw Long.
 */
class AptButtonContentStyle(
    val textSize: Int, // 字体大小
    val color: Color, // 字体颜色
    val typeface: Typeface, // 字体样式
    val weight: FontWeight = FontWeight.Bold, // 字体字重
    val painter: Painter? = null, // 图标
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AptButtonContentStyle) return false
        if (textSize != other.textSize) return false
        // Color is compared with Color's equals. Keep it consistent with Color.hashCode in
        // hashCode so equal styles hash alike.
        if (color != other.color) return false
        if (typeface != other.typeface) return false
        if (weight != other.weight) return false
        if (painter != other.painter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = textSize
        result = 31 * result + color.hashCode()
        result = 31 * result + typeface.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + (painter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AptButtonContentStyle(textSize=$textSize, color=$color, typeface=$typeface, weight=$weight, painter=$painter)"
    }
}
