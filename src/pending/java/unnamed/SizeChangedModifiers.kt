package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

/**
 * Attaches a modifier that reports layout size changes to [onSizeChanged].
 */
fun Modifier.onSizeChanged(
    onSizeChanged: (IntSize) -> Unit
): Modifier = this then GC0(
    onSizeChanged,
    if (d80.c()) {
        {
            // Records the callback for inspection only when d80.c() returns true.
            properties["onSizeChanged"] = onSizeChanged
        }
    } else {
        d80.a()
    }
)
