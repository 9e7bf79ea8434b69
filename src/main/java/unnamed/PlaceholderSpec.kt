package unnamed

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/**
 * Sealed, so a when over the kinds of result can be exhaustive.
 */
sealed class PlaceholderSpec {

    abstract val request: ImageRequest?

    abstract fun createDrawable(): Drawable?
}
