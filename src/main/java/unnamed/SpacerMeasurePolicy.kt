/*
 * Measures to the exact size the constraints fix on each axis and to zero on any axis they leave
 * open, never measuring the children and placing nothing.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Compose's Spacer measure policy: a fixed constraint is taken, otherwise the size is 0.
 */
object SpacerMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        with(constraints) {
            // Fixed means min equals max: a width range of 40..40 gives 40, while 0..100 gives 0.
            val width = if (hasFixedWidth) maxWidth else 0
            val height = if (hasFixedHeight) maxHeight else 0
            layout(width, height) {}
        }
}
