package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text size in whole sp, so it follows the user's font scale. */
fun scaledFontSize(size: Int): TextUnit = size.sp

/** A text style in the given typeface and weight. */
fun textStyleOf(typeface: Typeface, weight: FontWeight = FontWeight.Normal): TextStyle =
    TextStyle(fontFamily = FontFamily(typeface), fontWeight = weight)
