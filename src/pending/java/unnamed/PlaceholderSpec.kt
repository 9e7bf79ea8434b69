package unnamed

import android.graphics.drawable.Drawable

/**
 * Sealed, so a when over the kinds of placeholder can be exhaustive.
 */
sealed class PlaceholderSpec {

    abstract val painterSpec: PainterSource?

    abstract fun createDrawable(): Drawable?
}
