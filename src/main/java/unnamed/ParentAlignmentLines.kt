/*
 * Overrides three ay0 extension members of x3, each passing its argument straight through to t2,
 * X0().alignmentLines or Q.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine

internal class ParentAlignmentLines(alignmentLinesOwner: y3) :
    x3(alignmentLinesOwner) {
    override fun ay0.d(
        position: Long
    ): Long = t2(position)

    override fun ay0.e(): Map<AlignmentLine, Int> =
        X0().alignmentLines

    override fun ay0.i(
        alignmentLine: AlignmentLine
    ): Int = Q(alignmentLine)

}
