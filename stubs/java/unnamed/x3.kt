// Stand-in for Compose ui's internal AlignmentLines (shrunk name x3): only the members this project's fragments call.
package unnamed

import androidx.compose.ui.layout.AlignmentLine

/** The alignment lines a layout node gathers for [alignmentLinesOwner], read from its coordinators. */
abstract class x3(val alignmentLinesOwner: y3) {
    /** The position in the parent of [position], a position in this coordinator. */
    abstract fun ay0.d(position: Long): Long

    /** The alignment lines the coordinator's measure result holds. */
    abstract fun ay0.e(): Map<AlignmentLine, Int>

    /** The position of [alignmentLine] in this coordinator. */
    abstract fun ay0.i(alignmentLine: AlignmentLine): Int
}
