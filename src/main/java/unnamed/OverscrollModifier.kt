/*
 * A draw modifier that paints the overscroll effect over the node's content. Equality and hashing
 * use only the effect, so inspector info never affects them.
 */
package unnamed

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.InspectorValueInfo

class OverscrollModifier(
    val overscrollEffect: OverscrollPainter,
    inspectorInfo: (Any?) -> Unit
) : InspectorValueInfo(inspectorInfo), DrawModifier {
    override fun ContentDrawScope.draw() {
        // Content is drawn first so the overscroll drawing lands on top of it.
        drawContent()
        overscrollEffect.drawOverscroll(this)
    }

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
