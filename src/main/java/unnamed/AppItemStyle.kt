/*
 * Describes the offerwall's colours, typeface and optional header assets as one immutable value;
 * variants such as onBlack are copies with a few fields changed. The hex colour literals are Long
 * in Kotlin because they exceed Int range. toInt keeps the same 32 bits: for example, 0xFFFFFFFF
 * (4294967295) becomes -1, which Android reads as opaque white.
 */
package unnamed

import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * The offerwall's look: ARGB colours, the typeface every text is drawn with, and the optional
 * header image, logo and tab titles. The default colours keep each text readable on what it is
 * drawn on. HomeViewModel falls back to a freshly built default whenever
 * no style has been loaded; a null title or image leaves the SDK's own in place.
 */
data class AppItemStyle(
    val textColor: Int = 0xFF212121.toInt(),
    val backgroundColor: Int = 0xFFFFFFFF.toInt(),
    val surfaceColor: Int = 0xFFFFFFFF.toInt(),
    val overlayColor: Int = 0xFF000000.toInt(),
    val primaryColor: Int = 0xFF3D5AFE.toInt(),
    val secondaryColor: Int = 0xFFFFCA28.toInt(),
    val accentColor: Int = 0xFF388E3C.toInt(),
    val highlightColor: Int = 0xFFFFC107.toInt(),
    // Text drawn on a selected chip, over the primary colour
    val selectedTextColor: Int = 0xFFFFFFFF.toInt(),
    val buttonColor: Int = 0xFF5C7CFF.toInt(),
    // Drawn on the accent and primary colours, and on the card background by outlined buttons
    val buttonTextColor: Int = 0xFF212121.toInt(),
    val progressColor: Int = 0xFF00C853.toInt(),
    val countdownBackgroundColor: Int = 0xFF3D5AFE.toInt(),
    val headerBackgroundColor: Int = 0xFF3D5AFE.toInt(),
    val headerContentColor: Int = 0xFFFFFFFF.toInt(),
    // Colours of the reward tiers; defaultColor is for a reward without a tier
    val commonColor: Int = 0xFF78909C.toInt(),
    val epicColor: Int = 0xFFAB47BC.toInt(),
    val legendaryColor: Int = 0xFFFFB300.toInt(),
    val defaultColor: Int = 0xFF3D5AFE.toInt(),
    val typeface: Typeface = Typeface.DEFAULT,
    val headerImageUrl: String? = null,
    val icon: Drawable? = null,
    val offersTabTitle: String? = null,
    val appsTabTitle: String? = null,
) {
    /** The look of the onboarding, which is drawn on black: light texts, dark cards and bar. */
    fun onBlack(): AppItemStyle = copy(
        textColor = 0xFFFFFFFF.toInt(),
        backgroundColor = 0xFF1E1E1E.toInt(),
        surfaceColor = 0xFF1E1E1E.toInt(),
        buttonTextColor = 0xFFFFFFFF.toInt(),
    )

    /**
     * Has no settings, so build always returns the defaults, the same as AppItemStyle().
     */
    class Builder {
        // Returns a new value on each call; data class equality compares fields, so two built
        // styles are equal.
        fun build(): AppItemStyle = AppItemStyle()
    }
}
