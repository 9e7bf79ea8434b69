/*
 * Builds Compose RoundedCornerShape values, either one size for every corner or four separate
 * sizes, given as Int percentages or as Dp values.
 */
package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * CornerSize(50) is half the shorter side, so a 40.dp-tall bar gets 20.dp radii and fully round
 * ends.
 */
val Pill = cornerShapeInt(percent = 50)

fun cornerShapeInt(
    percent: Int
): RoundedCornerShape {
    return cornerShapeOfSize(CornerSize(percent))
}

/**
 * Int arguments are percentages of the shorter side, not dp; omitted corners stay square at 0
 * percent.
 */
fun cornerShapeInts(
    topStart: Int = 0,
    topEnd: Int = 0,
    bottomEnd: Int = 0,
    bottomStart: Int = 0
): RoundedCornerShape {
    return RoundedCornerShape(
        topStart = CornerSize(topStart),
        topEnd = CornerSize(topEnd),
        bottomEnd = CornerSize(bottomEnd),
        bottomStart = CornerSize(bottomStart)
    )
}

fun cornerShapeOfSize(
    cornerSize: CornerSize
): RoundedCornerShape {
    return RoundedCornerShape(cornerSize)
}

fun cornerShapeDp(
    size: Dp
): RoundedCornerShape {

    return cornerShapeOfSize(CornerSize(size))
}

/**
 * Corners left out fall back to 0.dp; each corner gets its own CornerSize call.
 */
fun cornerShapeDps(
    topStart: Dp = 0.dp,
    topEnd: Dp = 0.dp,
    bottomEnd:Dp = 0.dp,
    bottomStart:Dp = 0.dp
): RoundedCornerShape {
    return RoundedCornerShape(
        topStart = CornerSize(topStart),
        topEnd = CornerSize(topEnd),
        bottomEnd = CornerSize(bottomEnd),
        bottomStart = CornerSize(bottomStart)
    )
}
