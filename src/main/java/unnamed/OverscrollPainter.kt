/*
 * The draw modifier hands its DrawScope to drawOverscroll, which draws the effect.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

/** Compose foundation's edge-effect overscroll, as the draw modifier sees it: it draws itself. */
interface OverscrollPainter {
    fun drawOverscroll(scope: DrawScope)
}
