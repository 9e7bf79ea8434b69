/*
 * A Placeable whose measured size is fixed when it is built. It reports no alignment line, and a
 * call to place it has no effect.
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class FixedSizeLayoutNode(width: Int, height: Int) : Placeable() {

    init {
        // The size is set at construction, so width and height are already correct on first read.
        measuredSize = IntSize(width, height)
    }

    /**
     * No alignment line is reported.
     */
    override fun get(alignmentLine: AlignmentLine) = AlignmentLine.Unspecified

    override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {
        // Do nothing.
    }
}
