/*
 * Adds progress-bar accessibility semantics to a node and merges its descendants into one node:
 * either indeterminate, or a value clamped to its range.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics

fun Modifier.progressSemantics() = semantics(mergeDescendants = true) {
    // Reports indeterminate progress for the merged subtree.
    progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
}

/**
 * With the default 0..1 range a value of 1.5f is reported as 1.0f; steps of 0 means the range is
 * continuous.
 */
fun Modifier.progressSemantics(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0
) = semantics(mergeDescendants = true) {
    // Clamps the reported value into the range; an empty range makes coerceIn throw.
    progressBarRangeInfo = ProgressBarRangeInfo(value.coerceIn(valueRange), valueRange, steps)
}
