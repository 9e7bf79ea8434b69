package unnamed

/**
 * Each override forwards to the receiver's own member, supplying nothing new.
 */
internal class ParentAlignmentLines(alignmentLinesOwner: y3) :
    x3(alignmentLinesOwner) {
    override fun ay0.d(
        position: Long
    ): Long = t2(position)

    override fun ay0.e(): Map<v3, Int> =
        X0().e()

    override fun ay0.i(
        alignmentLine: v3
    ): Int = Q(alignmentLine)

}
