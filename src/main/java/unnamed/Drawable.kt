/*
 * Renders a Drawable into a Bitmap of the requested size and config. A BitmapDrawable whose bitmap
 * already matches the config is returned as is or scaled. Any other drawable is drawn onto a new
 * canvas after briefly moving its bounds, which are put back afterwards.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null,
): Bitmap {
    if (this is BitmapDrawable) {
        val drawableBitmap = bitmap ?: throw IllegalArgumentException("bitmap is null")
        // A null config accepts any bitmap config. A mismatched config skips this branch and
        // redraws instead. For example, a 100x50 bitmap requested at 200x100 comes back as a
        // filtered scaled copy.
        if (config == null || drawableBitmap.config == config) {
            if (width == drawableBitmap.width && height == drawableBitmap.height) {
                return drawableBitmap
            }
            return Bitmap.createScaledBitmap(drawableBitmap, width, height, true)
        }
    }

    // The bounds are saved as four ints because setBounds below changes the drawable's own bounds.
    val oldBounds = bounds
    val left = oldBounds.left
    val top = oldBounds.top
    val right = oldBounds.right
    val bottom = oldBounds.bottom
    val bitmap =
        Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    // Drawing fills the whole target bitmap only because the bounds are set to exactly width by
    // height first.
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))

    // Restore bounds to drawable
    setBounds(left, top, right, bottom)
    return bitmap
}
