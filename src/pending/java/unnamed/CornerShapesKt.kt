package unnamed

/**
 * Built once when the file is loaded and shared by all callers.
 */
val Pill = cornerShapeInt(percent = 50)

fun cornerShapeInt(
    percent: Int
): RoundedCornerShape {
    return cornerShapeOfSize(cornerSize(percent))
}

/**
 * Corners left out default to 0, so only the given ones are rounded.
 */
fun cornerShapeInts(
    topStart: Int = 0,
    topEnd: Int = 0,
    bottomEnd: Int = 0,
    bottomStart: Int = 0
): RoundedCornerShape {
    return RoundedCornerShape(
        topStart = cornerSize(topStart),
        topEnd = cornerSize(topEnd),
        bottomEnd = cornerSize(bottomEnd),
        bottomStart = cornerSize(bottomStart)
    )
}

fun cornerShapeOfSize(
    cornerSize: CornerSize
): RoundedCornerShape {
    return RoundedCornerShape(cornerSize)
}

fun cornerShapeFloat(
    parts: Float
): RoundedCornerShape {

    return cornerShapeOfSize(cornerSize(parts))
}

/**
 * Corners left out fall back to DpConverter.fromInt(0); each corner gets its own cornerSize call.
 */
fun cornerShapeFloats(
    topStart: Float = DpConverter.fromInt(0),
    topEnd: Float = DpConverter.fromInt(0),
    bottomEnd:Float = DpConverter.fromInt(0),
    bottomStart:Float = DpConverter.fromInt(0)
): RoundedCornerShape {
    return RoundedCornerShape(
        topStart = cornerSize(topStart),
        topEnd = cornerSize(topEnd),
        bottomEnd = cornerSize(bottomEnd),
        bottomStart = cornerSize(bottomStart)
    )
}
