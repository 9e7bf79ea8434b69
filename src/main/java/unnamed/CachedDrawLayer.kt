@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode as BlendModeValue
import androidx.compose.ui.graphics.Canvas as DrawCanvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter as ColorFilterValue
import androidx.compose.ui.graphics.ImageBitmap as ImageBuffer
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope as CanvasDrawer
import androidx.compose.ui.graphics.drawscope.DrawScope as DrawTarget
import androidx.compose.ui.unit.Density as DensityValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection as LayoutDirectionValue
import androidx.compose.ui.unit.toSize

/**
 * Draws into an offscreen image that is kept between calls and reused whenever the new size fits
 * inside it.
 */
class CachedDrawLayer {
    val drawScope: CanvasDrawer = CanvasDrawer()
    var cachedImage: ImageBuffer? = null
    var cachedCanvas: DrawCanvas? = null
    var density: DensityValue? = null
    var layoutDirection: LayoutDirectionValue = LayoutDirectionValue.Ltr
    var size: IntSize = IntSize.Zero

    /**
     * The Clear blend mode erases pixels to transparent instead of painting over the previous
     * frame.
     */
    fun drawBackground(target: DrawTarget) {
        target.drawRect(
            color = Color.Black,
            blendMode = BlendModeValue.Clear
        )
    }

    /**
     * The shared drawScope is pointed at the cached canvas only while block runs; its previous
     * density, direction, canvas and size are put back afterwards.
     */
    fun draw(size: IntSize, density: DensityValue, layoutDirection: LayoutDirectionValue, block: (CanvasDrawer) -> Unit) {
        this.density = density
        this.layoutDirection = layoutDirection
        var cachedImage: ImageBuffer? = this.cachedImage
        var cachedCanvas: DrawCanvas? = this.cachedCanvas
        // The image is only recreated when it is missing or smaller than the requested size.
        if (cachedImage == null || cachedCanvas == null || size.width > cachedImage.width || size.height > cachedImage.height) {
            // Example: after 200x100, a request for 100x50 keeps the 200x100 image, while 300x100
            // replaces it with a 300x100 one.
            cachedImage = ImageBuffer(
                size.width,
                size.height
            )
            cachedCanvas = DrawCanvas(cachedImage)
            this.cachedImage = cachedImage
            this.cachedCanvas = cachedCanvas
        }
        // Stored so drawCachedImage copies only the requested area, not the whole image, which may
        // be larger.
        this.size = size
        val scope = drawScope
        val drawSize = size.toSize()
        val drawParams: CanvasDrawer.DrawParams = scope.drawParams
        val previousDensity: DensityValue = drawParams.density
        val previousLayoutDirection: LayoutDirectionValue = drawParams.layoutDirection
        val previousCanvas: DrawCanvas = drawParams.canvas
        val previousSize: Size = drawParams.size
        val targetParams: CanvasDrawer.DrawParams = scope.drawParams
        targetParams.density = density
        targetParams.layoutDirection = layoutDirection
        targetParams.canvas = cachedCanvas
        targetParams.size = drawSize
        cachedCanvas.save()
        drawBackground(scope)
        block.invoke(scope)
        cachedCanvas.restore()
        val restoredParams: CanvasDrawer.DrawParams = scope.drawParams
        restoredParams.density = previousDensity
        restoredParams.layoutDirection = previousLayoutDirection
        restoredParams.canvas = previousCanvas
        restoredParams.size = previousSize
        cachedImage.prepareToDraw()
    }

    /**
     * Throws IllegalStateException if draw has never run, since no image exists yet.
     */
    fun drawCachedImage(target: DrawTarget, alpha: Float, colorFilter: ColorFilterValue?) {
        val image = cachedImage
        if (image != null) {
            target.drawImage(
                image = image,
                srcSize = size,
                alpha = alpha,
                colorFilter = colorFilter
            )
        } else {
            throw IllegalStateException("drawCachedImage must be invoked first before attempting to draw the result into another destination")
        }
    }
}
