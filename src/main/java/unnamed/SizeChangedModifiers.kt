package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.IntSize

/**
 * Attaches a modifier that reports layout size changes to [onSizeChanged].
 */
fun Modifier.onSizeChanged(
    onSizeChanged: (IntSize) -> Unit
): Modifier = this then OnSizeChangedModifier(
    onSizeChanged,
    if (isDebugInspectorInfoEnabled) {
        {
            // Records the callback for inspection only when isDebugInspectorInfoEnabled is true.
            properties["onSizeChanged"] = onSizeChanged
        }
    } else {
        NoInspectorInfo
    }
)
