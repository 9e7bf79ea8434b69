/*
 * Describes the layout node that a coordinator reads during measure, lookahead, placement and
 * drawing. Nested interfaces split this into the intrinsics policy, the measure policy, the two
 * passes it reports usage and placement to, and the alignment line owners. NodeVector gives the
 * child arrays, and the lookahead members are null outside a lookahead scope.
 */
package unnamed

import android.graphics.Canvas
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult

/** Compose ui's LayoutNode, as its innermost coordinator uses it. */
interface UiNode {
    /** The root of the lookahead scope this node is in, or null outside one. */
    val lookaheadRoot: Any?

    val intrinsicsPolicy: IntrinsicsPolicy

    /** The children, in the order they were added. */
    val childNodes: NodeVector

    /** The children, in drawing order: by z-index, then in the order they were added. */
    val zOrderedChildren: NodeVector

    val measurePolicy: MeasurePolicy

    /** The children as measurables for the measure policy. */
    val childMeasurables: List<Any>

    /** The children as measurables for the lookahead measure. */
    val childLookaheadMeasurables: List<Any>

    val measurePass: MeasurePass

    /** The lookahead pass; null outside a lookahead scope. */
    val lookaheadPass: LookaheadPass?

    val isPlaced: Boolean

    /** The outermost coordinator: the one the parent measures and places. */
    val outerCoordinator: CoordinatorBase

    /** The owner the node is attached to, or null while detached. */
    val owner: NodeOwners.Owner?

    val alignmentLinesOwner: AlignmentLinesOwner

    /**
     * Alignment lines from the lookahead pass, kept apart from those of alignmentLinesOwner.
     */
    val lookaheadAlignmentsOwner: AlignmentLinesOwner

    /** The smallest size a touch target should have, packed as width and height Float bits. */
    val minimumTouchTargetSize: Long

    fun draw(canvas: Canvas)

    /** The intrinsic sizes of the node, worked out by its measure policy. */
    interface IntrinsicsPolicy {
        // Each intrinsic takes the fixed size on the other axis: a width for a given height, or a
        // height for a given width.
        fun minIntrinsicWidth(height: Int): Int

        fun maxIntrinsicWidth(height: Int): Int

        fun minIntrinsicHeight(width: Int): Int

        fun maxIntrinsicHeight(width: Int): Int

        // The same four measures, for the lookahead pass.
        fun minLookaheadIntrinsicWidth(height: Int): Int

        fun maxLookaheadIntrinsicWidth(height: Int): Int

        fun minLookaheadIntrinsicHeight(width: Int): Int

        fun maxLookaheadIntrinsicHeight(width: Int): Int
    }

    /** Compose's MutableVector of nodes: [size] items at the front of [content]. */
    interface NodeVector {
        /**
         * Slots from size to the end are spare capacity, so read only indices 0 until size: with
         * size 3 and 8 slots, only content[0] to content[2] are nodes.
         */
        val content: Array<Any?>
        val size: Int
    }

    /** Measures the children with the given constraints and gives the node's measure result. */
    interface MeasurePolicy {
        /**
         * constraints is Compose's Constraints as its packed Long value.
         */
        fun measure(scope: PlacedItem, measurables: List<Any>, constraints: Long): MeasureResult
    }

    /** The node's measure and layout pass. */
    interface MeasurePass {
        /** Records how the parent used the node in its last measure. */
        fun setUsage(usage: UsageKind)

        /** The node has been placed. */
        fun notifyPlaced()
    }

    /** The node's lookahead measure and layout pass. */
    interface LookaheadPass {
        /**
         * Lookahead counterpart of setUsage.
         */
        fun setLookaheadUsage(usage: UsageKind)

        /** The node has been placed in the lookahead pass. */
        fun onLookaheadPlaced()
    }

    /** Holds the alignment lines a node's coordinators provide. */
    interface AlignmentLinesOwner {
        /**
         * Position of each alignment line in pixels, keyed by line.
         */
        val alignmentLines: Map<AlignmentLine, Int>
    }

    /** How the parent used the node when it measured last. */
    enum class UsageKind {
        /**
         * NotUsed is the only constant declared, so it is the only usage either pass can be given.
         */
        NotUsed,
    }
}
