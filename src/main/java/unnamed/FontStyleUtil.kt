/*
 * Maps Compose font weight and style to what the platform font API takes: Typeface style flags,
 * and a family name carrying the weight suffix that system fallback fonts use.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

object FontStyleUtil {
    /** Typeface style flags: weight 600 and up is bold, FontStyle.Italic is italic. */
    fun typefaceStyle(fontWeight: FontWeight, fontStyle: FontStyle): Int {
        // For example, W700 with FontStyle.Italic gives BOLD_ITALIC, while W500 upright gives
        // NORMAL.
        val bold = fontWeight >= FontWeight.W600
        val italic = fontStyle == FontStyle.Italic
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }
}

/**
 * The system's family name for [name] at [fontWeight], as Android's fallback fonts are named:
 * weights below 200 get "-thin", below 400 "-light", 500 to 599 "-medium", 800 to 1099 "-black"; the
 * rest keep the plain name.
 */
fun familyNameWithWeight(name: String, fontWeight: FontWeight): String =
    when (fontWeight.weight / 100) {
        in 0..1 -> "$name-thin"
        in 2..3 -> "$name-light"
        // Integer division buckets the weight. For example, 550 / 100 is 5, giving name-medium,
        // while 450 and 700 keep the plain name.
        5 -> "$name-medium"
        in 8..10 -> "$name-black"
        else -> name
    }
