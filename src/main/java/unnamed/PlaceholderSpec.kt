package unnamed

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/**
 * Sealed, so a when over the kinds of placeholder can be exhaustive.
 */
sealed class PlaceholderSpec {

    abstract val painterSpec: ImageRequest?

    abstract fun createDrawable(): Drawable?
}
