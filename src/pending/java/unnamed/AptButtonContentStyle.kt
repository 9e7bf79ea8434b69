package unnamed

import android.graphics.Typeface

/**
 * Equality and hashing both route color through AppTheme helpers rather than the raw Long.
 */
class AptButtonContentStyle(
    val textSize: Int, // 字体大小
    val color: Long, // 字体颜色
    val typeface: Typeface, // 字体样式
    val weight: FontWeight = FontWeight.b(), // 字体字重
    val painter: Painter? = null, // 图标
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AptButtonContentStyle) return false
        if (textSize != other.textSize) return false
        // Color is compared with AppTheme.m, not !=. Keep it consistent with AppTheme.s in
        // hashCode so equal styles hash alike.
        if (!AppTheme.m(color, other.color)) return false
        if (typeface != other.typeface) return false
        if (weight != other.weight) return false
        if (painter != other.painter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = textSize
        result = 31 * result + AppTheme.s(color)
        result = 31 * result + typeface.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + (painter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AptButtonContentStyle(textSize=$textSize, color=${AppTheme.t(color)}, typeface=$typeface, weight=$weight, painter=$painter)"
    }
}
