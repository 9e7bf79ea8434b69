package unnamed

import androidx.compose.ui.Modifier

/**
 * Appends the intrinsic size modifier that matches [intrinsicSize].
 */
fun Modifier.applyIntrinsicSize(intrinsicSize: J90): Modifier = when (intrinsicSize) {
    // The when has no else, so a new J90 value fails compilation here.
    J90.Min -> then(Is0.b)
    J90.Max -> then(Ll0.b)
}
