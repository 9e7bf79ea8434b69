package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.unit.IntSize

// Pointer went down in this change and the change is not consumed
fun PointerInputChange.changedToDown(): Boolean {
    return !isConsumed && !previousPressed && pressed
}

// Pointer went down in this change, consumed or not
fun PointerInputChange.changedToDownIgnoreConsumed(): Boolean {
    return !previousPressed && pressed
}

// Pointer went up in this change and the change is not consumed
fun PointerInputChange.changedToUp(): Boolean {
    return !isConsumed && previousPressed && !pressed
}

// Pointer went up in this change, consumed or not
fun PointerInputChange.changedToUpIgnoreConsumed(): Boolean {
    return previousPressed && !pressed
}

fun PointerInputChange.isOutOfBounds(size: IntSize): Boolean {
    val x = position.x
    val y = position.y
    val width = size.width
    val height = size.height
    // Edges count as inside. With a width of 100, x = 100 is in bounds and x = 100.5 is out.
    return x < 0 || x > width || y < 0 || y > height
}

// Touch pointers may lie outside the bounds by up to the given padding
fun PointerInputChange.isOutOfBounds(size: IntSize, padding: Size): Boolean {
    // Non-touch pointers, such as a mouse, are checked against the exact size with no padding.
    return if (type != PointerType.Touch) {
        isOutOfBounds(size)
    } else {
        val x = position.x
        val y = position.y

        // With size 100x100 and padding 10x10, a touch at x = -5 is inside, while x = 111 is
        // outside.
        x < -padding.width || x > size.width + padding.width ||
                y < -padding.height || y > size.height + padding.height
    }
}

fun PointerInputChange.positionChange(): Offset {
    return positionChangeInternal(false)
}

/**
 * This always returns the raw movement, even when the change is consumed.
 */
fun PointerInputChange.positionChangeIgnoreConsumed(): Offset {
    return positionChangeInternal(true)
}

// Movement since the previous event; zero for a consumed change unless ignoreConsumed is set
fun PointerInputChange.positionChangeInternal(ignoreConsumed: Boolean): Offset {
    val offset = position - previousPosition
    return if (!ignoreConsumed && isConsumed) {
        Offset.Zero
    } else {
        offset
    }
}

/**
 * True only when the position moved since the previous event, whether consumed or not. A press
 * with no movement gives false.
 */
fun PointerInputChange.positionChangedIgnoreConsumed(): Boolean {
    return positionChangeInternal(true) != Offset.Zero
}
