/*
 * Holds the per-node lookahead state. The constraints and the measure result can be written only
 * through the companion's storeConstraints and storeMeasureResult, because their setters are
 * private. The four intrinsic methods each give a size along one axis for a fixed size on the
 * other.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult

/** Compose ui's LookaheadDelegate: measures and places [coordinator] in the lookahead pass. */
abstract class LookaheadDelegateBase(val coordinator: CoordinatorBase) : PlacedItem {
    /**
     * Looked up again on every access, so it follows the coordinator's current node.
     */
    val layoutNode: UiNode
        get() = coordinator.layoutNode

    val lookaheadAlignmentsOwner: UiNode.AlignmentLinesOwner
        get() = layoutNode.lookaheadAlignmentsOwner

    /** The alignment lines asked for during the lookahead, with the positions given. */
    val queriedAlignmentLines: MutableMap<AlignmentLine, Int> = mutableMapOf()

    /** Constraints of the last lookahead measure. */
    var lookaheadConstraints: Long = 0L
        private set

    /** Result of the last lookahead measure, null before the first. */
    var measureResult: MeasureResult? = null
        private set

    abstract fun minIntrinsicWidth(height: Int): Int

    abstract fun maxIntrinsicWidth(height: Int): Int

    abstract fun minIntrinsicHeight(width: Int): Int

    abstract fun maxIntrinsicHeight(width: Int): Int

    /** The position of [alignmentLine], or Int.MIN_VALUE when it is absent. */
    abstract fun alignmentLinePosition(alignmentLine: AlignmentLine): Int

    abstract fun measure(constraints: Long): PlacedItem

    /** Remeasures the children after the lookahead placement. */
    abstract fun remeasureChildren()

    companion object {
        // Lets code outside the class record constraints despite the private setter.
        fun storeConstraints(delegate: LookaheadDelegateBase, constraints: Long) {
            delegate.lookaheadConstraints = constraints
        }

        fun storeMeasureResult(delegate: LookaheadDelegateBase, result: MeasureResult) {
            delegate.measureResult = result
        }
    }
}
