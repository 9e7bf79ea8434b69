/*
 * Renders a drawing block into an offscreen ImageBitmap that is kept across calls and later
 * painted onto another DrawScope. draw points the shared CanvasDrawScope at the cached canvas,
 * clears it, runs the block, then puts back the scope's earlier parameters. drawCachedImage then
 * paints the stored image cropped to the last drawn size, so draw must run first. The file-level
 * suppression lets the code use members the compiler would otherwise reject as not visible, such
 * as drawParams.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize

class CachedDrawLayer {
    val drawScope: CanvasDrawScope = CanvasDrawScope()
    /**
     * May be larger than size, because a bitmap is kept when a later draw asks for a smaller area.
     */
    var cachedImage: ImageBitmap? = null
    var cachedCanvas: Canvas? = null
    var density: Density? = null
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    /**
     * Size of the last draw; drawCachedImage passes it as srcSize so only that top-left region of
     * a larger bitmap is shown.
     */
    var size: IntSize = IntSize.Zero

    /**
     * Clear blend mode wipes pixels to transparent whatever the colour, so content from the
     * previous draw does not show through in the drawn area.
     */
    fun drawBackground(target: DrawScope) {
        target.drawRect(
            color = Color.Black,
            blendMode = BlendMode.Clear
        )
    }

    fun draw(size: IntSize, density: Density, layoutDirection: LayoutDirection, block: (CanvasDrawScope) -> Unit) {
        this.density = density
        this.layoutDirection = layoutDirection
        var cachedImage: ImageBitmap? = this.cachedImage
        var cachedCanvas: Canvas? = this.cachedCanvas
        // The image is only recreated when it is missing or smaller than the requested size.
        if (cachedImage == null || cachedCanvas == null || size.width > cachedImage.width || size.height > cachedImage.height) {
            // Example: with a cached 200x100 bitmap, a request for 150x120 exceeds the height, so
            // a new 150x120 bitmap replaces it even though the width shrinks.
            cachedImage = ImageBitmap(
                size.width,
                size.height
            )
            cachedCanvas = Canvas(cachedImage)
            this.cachedImage = cachedImage
            this.cachedCanvas = cachedCanvas
        }
        this.size = size
        val scope = drawScope
        val drawSize = size.toSize()
        val drawParams: CanvasDrawScope.DrawParams = scope.drawParams
        // The scope's prior density, direction, canvas and size are saved here and written back
        // after the block runs.
        val previousDensity: Density = drawParams.density
        val previousLayoutDirection: LayoutDirection = drawParams.layoutDirection
        val previousCanvas: Canvas = drawParams.canvas
        val previousSize: Size = drawParams.size
        val targetParams: CanvasDrawScope.DrawParams = scope.drawParams
        targetParams.density = density
        targetParams.layoutDirection = layoutDirection
        targetParams.canvas = cachedCanvas
        targetParams.size = drawSize
        // save and restore keep any clip or transform the block leaves behind from carrying into
        // the next draw on the reused canvas.
        cachedCanvas.save()
        drawBackground(scope)
        block.invoke(scope)
        cachedCanvas.restore()
        val restoredParams: CanvasDrawScope.DrawParams = scope.drawParams
        restoredParams.density = previousDensity
        restoredParams.layoutDirection = previousLayoutDirection
        restoredParams.canvas = previousCanvas
        restoredParams.size = previousSize
        // Asks the bitmap to get ready for drawing before drawCachedImage uses it.
        cachedImage.prepareToDraw()
    }

    fun drawCachedImage(target: DrawScope, alpha: Float, colorFilter: ColorFilter?) {
        val image = cachedImage
        if (image != null) {
            target.drawImage(
                image = image,
                srcSize = size,
                alpha = alpha,
                colorFilter = colorFilter
            )
        } else {
            // Reached when draw has never run, so no image exists yet.
            throw IllegalStateException("drawCachedImage must be invoked first before attempting to draw the result into another destination")
        }
    }
}
