/*
 * Resolves Compose generic font families, with a weight and style, to Android Typeface objects.
 * loadNamed first asks findTypeface for the name that familyNameWithWeight builds from the family
 * and weight. If that yields null, it creates a typeface from the plain family name. Both paths,
 * and loadDefault, end in createTypeface, which turns weight and style into an Android style int
 * through FontStyleUtil.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

class AndroidFontLoader : FontFamilyResolver {
    override fun loadNamed(name: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        return findTypeface(
            familyName = familyNameWithWeight(name.name, fontWeight),
            fontWeight = fontWeight,
            fontStyle = fontStyle
        ) ?: createTypeface(
            familyName = name.name,
            fontWeight = fontWeight,
            fontStyle = fontStyle
        )
    }

    override fun loadDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface = createTypeface(
        familyName = null,
        fontWeight = fontWeight,
        fontStyle = fontStyle
    )

    fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        // With Normal weight and style and no family name, the shared default typeface is returned
        // without computing a style.
        if (
            fontStyle == FontStyle.Normal &&
            fontWeight == FontWeight.Normal &&
            familyName.isNullOrEmpty()
        )
            return Typeface.DEFAULT
        val style: Int = FontStyleUtil.typefaceStyle(
            fontWeight = fontWeight,
            fontStyle = fontStyle
        )
        // A null or empty family name picks a system default typeface in the computed style.
        return if (familyName.isNullOrEmpty())
            Typeface.defaultFromStyle(style)
        else
            Typeface.create(familyName, style)
    }

    // Returns null when the system only fell back to a default typeface for this family
    fun findTypeface(familyName: String, fontWeight: FontWeight, fontStyle: FontStyle): Typeface? {
        if (familyName.isEmpty()) return null
        val match = createTypeface(familyName, fontWeight, fontStyle)
        // The system default typeface in the requested style is one of the two fallbacks that a
        // match is compared against.
        val bold = Typeface.create(Typeface.DEFAULT, FontStyleUtil.typefaceStyle(fontWeight, fontStyle))
        // A match that equals either fallback means the name was not found, so the caller falls
        // back to the plain family name.
        return if (match != bold && match != createTypeface(null, fontWeight, fontStyle))
            match
        else
            null
    }
}
