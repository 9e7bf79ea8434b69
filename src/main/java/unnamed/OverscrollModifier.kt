package unnamed

import androidx.compose.ui.draw.DrawModifier as DrawingModifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as ContentDrawingScope
import androidx.compose.ui.platform.InspectorValueInfo as InspectableElement

class OverscrollModifier(
    val overscrollEffect: OverscrollPainter,
    inspectorInfo: (Any?) -> Unit
) : InspectableElement(inspectorInfo), DrawingModifier {
    /**
     * Content is drawn first so the overscroll effect paints on top of it.
     */
    override fun ContentDrawingScope.draw() {
        drawContent()
        overscrollEffect.drawOverscroll(this)
    }

    /**
     * Only the effect counts for equality and hash, so inspectorInfo is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverscrollModifier) return false

        return overscrollEffect == other.overscrollEffect
    }

    override fun hashCode(): Int {
        return overscrollEffect.hashCode()
    }

    override fun toString(): String {
        return "DrawOverscrollModifier(overscrollEffect=$overscrollEffect)"
    }
}
