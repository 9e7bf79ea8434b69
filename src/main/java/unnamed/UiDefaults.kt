/*
 * A single object holding Compose colours; supportBackgroundColor is opaque white.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/** Fixed colours of the SDK screens that the style does not set. */
object UiDefaults {
    val supportBackgroundColor = Color.White
}
