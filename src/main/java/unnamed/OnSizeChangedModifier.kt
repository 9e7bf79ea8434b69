/*
 * A modifier that Compose calls with every newly measured size; only changed sizes are passed on
 * to onSizeChanged.
 */
package unnamed

import androidx.compose.ui.layout.OnRemeasuredModifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.IntSize

/**
 * Compose's OnSizeChangedModifier: calls onSizeChanged after a remeasure only when the size differs
 * from the last one reported.
 */
class OnSizeChangedModifier(
    val onSizeChanged: (IntSize) -> Unit,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo), OnRemeasuredModifier {
    /**
     * Starts at a sentinel that no measured layout size equals, so the first remeasure is always
     * reported.
     */
    private var previousSize = IntSize(Int.MIN_VALUE, Int.MIN_VALUE)

    override fun onRemeasured(size: IntSize) {
        if (previousSize != size) {
            onSizeChanged(size)
            previousSize = size
        }
    }
}
