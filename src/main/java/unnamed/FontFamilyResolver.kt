/*
 * Both methods return a platform Typeface, typed as non-null, for one weight and style pair.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

/** Loads system typefaces for a generic family, or the default family, at a weight and style. */
interface FontFamilyResolver {
    fun loadNamed(name: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface

    fun loadDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface
}
