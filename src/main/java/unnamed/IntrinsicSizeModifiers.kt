package unnamed

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier

/**
 * Appends the intrinsic size modifier that matches [intrinsicSize].
 */
fun Modifier.applyIntrinsicSize(intrinsicSize: IntrinsicSize): Modifier = when (intrinsicSize) {
    // The when has no else, so a new IntrinsicSize value fails compilation here.
    IntrinsicSize.Min -> width(IntrinsicSize.Min)
    IntrinsicSize.Max -> width(IntrinsicSize.Max)
}
