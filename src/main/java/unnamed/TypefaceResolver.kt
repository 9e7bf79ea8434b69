package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

internal class TypefaceResolverImpl : TypefaceProvider {
    /**
     * Return [Typeface] for the specified [GenericFontFamily], [FontWeight] and [FontStyle]
     *
     * @param name [GenericFontFamily] whose name is looked up
     * @param fontWeight [FontWeight] to be requested
     * @param fontStyle [FontStyle] to be requested
     *
     * @return System [Typeface] object
     */
    override fun namedTypeface(name: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        return createTypeface(name.name, fontWeight, fontStyle)
    }

    /**
     * Return generic [Typeface]
     *
     * @param fontWeight [FontWeight] to be requested
     * @param fontStyle [FontStyle] to be requested
     *
     * @return System [Typeface] object
     */
    override fun defaultTypeface(fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        // With a null family, the weight and style are applied to Typeface.DEFAULT.
        return createTypeface(null, fontWeight, fontStyle)
    }
    
    fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        val isNormalStyle = fontStyle == FontStyle.Normal
        val isDefaultWeight = fontWeight == FontWeight.Normal

        // A plain request with no family returns the shared DEFAULT instance without creating a
        // new typeface.
        if (isNormalStyle && isDefaultWeight && familyName.isNullOrEmpty()) {
            return Typeface.DEFAULT
        }

        val base = familyName?.let { Typeface.create(it, Typeface.NORMAL) } ?: Typeface.DEFAULT

        // This weight-based overload needs API 28. The weight runs from 1 to 1000, so
        // FontWeight.Bold passes 700. Italic is the only style that sets the italic flag.
        return Typeface.create(base, fontWeight.weight, fontStyle == FontStyle.Italic)
    }
}
