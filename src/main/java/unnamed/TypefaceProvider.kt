/*
 * Two lookups for a platform Typeface, by generic family name or for the default family, each for
 * a given weight and style. Both return a non-null Typeface.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

/**
 * Compose's platform typefaces: system Typefaces by generic family, weight and style.
 */
internal interface TypefaceProvider {
    fun namedTypeface(name: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface

    fun defaultTypeface(fontWeight: FontWeight, fontStyle: FontStyle): Typeface
}
