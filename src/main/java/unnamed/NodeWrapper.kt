/*
 * Acts as the innermost layout coordinator of a node. It forwards intrinsics and measurement to
 * the node's own policies, reports placement, draws placed children in z-order and routes hit
 * tests to them from the topmost down. A nested lookahead delegate mirrors measurement and
 * intrinsics for lookahead passes; it is created up front when the node has a lookahead root, or
 * later on request. The shared TailNode is bound back to this coordinator.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.compose.ui.layout.AlignmentLine

/**
 * Innermost coordinator of a [UiNode]: measures, places, draws and hit-tests the node's children.
 */
class NodeWrapper(
    layoutNode: UiNode
) : CoordinatorBase(layoutNode) {

    /**
     * Binds the TailNode to this coordinator at construction, before any measure, place or draw
     * call runs.
     */
    override val sharedState: TailNode = TailNode().also { sharedState ->
        sharedState.setCoordinator(this)
    }

    /**
     * Only nodes inside a lookahead scope get a delegate up front; others get one later through
     * ensureLookaheadDelegate.
     */
    override var lookaheadDelegate: LookaheadDelegateBase? = if (layoutNode.lookaheadRoot != null) {
        InnerLookahead()
    } else {
        null
    }

    override fun minIntrinsicWidth(height: Int): Int {
        return layoutNode.intrinsicsPolicy.minIntrinsicWidth(height)
    }

    override fun alignmentLinePosition(alignmentLine: AlignmentLine): Int {
        // When a lookahead delegate exists, it answers; a line absent from the map is
        // AlignmentLine.Unspecified.
        lookaheadDelegate?.let {
            return it.alignmentLinePosition(alignmentLine)
        }
        return alignmentLinesOwner.alignmentLines[alignmentLine] ?: AlignmentLine.Unspecified
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        return layoutNode.intrinsicsPolicy.maxIntrinsicWidth(height)
    }

    override fun maxIntrinsicHeight(width: Int): Int {
        return layoutNode.intrinsicsPolicy.maxIntrinsicHeight(width)
    }

    override fun measure(constraints: Long): PlacedItem {
        // Stores the incoming constraints first, so they are in place before the measure policy
        // runs.
        CoordinatorBase.applyConstraints(this, constraints)
        val children = layoutNode.childNodes
        val content = children.content
        // Resets each child's usage to NotUsed before the policy measures; this walks childNodes
        // in index order, not z-order.
        for (i in 0 until children.size) {
            (content[i] as UiNode).measurePass.setUsage(UiNode.UsageKind.NotUsed)
        }
        // The policy measures the child measurables against the same constraints; its result is
        // stored, onMeasured follows, and this coordinator itself is returned as the placeable.
        updateMeasureResult(layoutNode.measurePolicy.measure(this, layoutNode.childMeasurables, constraints))
        onMeasured()
        return this
    }

    override fun hitTestChild(
        hitTestSource: CoordinatorBase.HitSource,
        pointerPosition: Long,
        hitTestResult: HitResults,
        isTouchEvent: Boolean,
        isInLayer: Boolean
    ) {
        // Parameters are read-only, so a local copy carries the inLayer value passed on to the
        // children.
        var inLayer = isInLayer
        var hitTestChildren = false
        if (hitTestSource.shouldHitTestChildren(layoutNode)) {
            if (isWithinLayerBounds(pointerPosition)) {
                hitTestChildren = true
            } else if (isTouchEvent) {
                val distance = distanceToTouchTarget(pointerPosition, touchTargetSize)
                if (!distance.isInfinite() && !distance.isNaN()) {
                    inLayer = false
                    hitTestChildren = true
                }
            }
        }
        if (hitTestChildren) {
            // Saves the result's hit depth so it is restored after the loop, whatever the children
            // changed.
            val depth = HitResults.hitDepthOf(hitTestResult)
            val children = layoutNode.zOrderedChildren
            val content = children.content
            // Topmost children are tested first
            for (i in children.size - 1 downTo 0) {
                val child = content[i] as UiNode
                if (child.isPlaced) {
                    hitTestSource.childHitTest(child, pointerPosition, hitTestResult, isTouchEvent, inLayer)
                    // After a hit the loop stops, unless the child's outer coordinator shares
                    // pointer input; then the hits are accepted and lower children are tested too.
                    if (hitTestResult.hasHit()) {
                        if (!child.outerCoordinator.sharesPointerInput()) {
                            break
                        }
                        hitTestResult.acceptHits()
                    }
                }
            }
            HitResults.restoreHitDepth(hitTestResult, depth)
        }
    }

    override fun minIntrinsicHeight(width: Int): Int {
        return layoutNode.intrinsicsPolicy.minIntrinsicHeight(width)
    }

    /**
     * Draws the placed children to [canvas], plus the layout bounds when the owner shows them.
     */
    override fun performDraw(canvas: Canvas) {
        val owner = NodeOwners.requireOwner(layoutNode)
        val children = layoutNode.zOrderedChildren
        val content = children.content
        // Draws in ascending z-order, so later children paint over earlier ones; unplaced children
        // are skipped.
        for (i in 0 until children.size) {
            val child = content[i] as UiNode
            if (child.isPlaced) {
                child.draw(canvas)
            }
        }
        // The border is drawn last, on top of all children, with the shared red stroke paint of
        // width 1f.
        if (owner.showLayoutBounds) {
            drawBorder(canvas, boundsPaint)
        }
    }

    override fun placeAt(position: Long, zIndex: Float, layerBlock: ((Any?) -> Unit)?) {
        super.placeAt(position, zIndex, layerBlock)
        // A shallow placement stops after the base placement, skipping onPlaced and the placement
        // notice to the measure pass.
        if (isShallowPlacing) {
            return
        }
        onPlaced()
        layoutNode.measurePass.notifyPlaced()
    }

    /**
     * Creates the delegate on demand for nodes that had none at construction; an existing one is
     * kept.
     */
    override fun ensureLookaheadDelegate() {
        if (lookaheadDelegate == null) {
            lookaheadDelegate = InnerLookahead()
        }
    }

    inner class InnerLookahead : LookaheadDelegateBase(this@NodeWrapper) {

        override fun minIntrinsicWidth(height: Int): Int {
            return layoutNode.intrinsicsPolicy.minLookaheadIntrinsicWidth(height)
        }

        /**
         * Every queried line is recorded, and a missing one is recorded as AlignmentLine.Unspecified.
         */
        override fun alignmentLinePosition(alignmentLine: AlignmentLine): Int {
            val position =
                lookaheadAlignmentsOwner.alignmentLines[alignmentLine] ?: AlignmentLine.Unspecified
            queriedAlignmentLines[alignmentLine] = position
            return position
        }

        override fun maxIntrinsicWidth(height: Int): Int {
            return layoutNode.intrinsicsPolicy.maxLookaheadIntrinsicWidth(height)
        }

        override fun maxIntrinsicHeight(width: Int): Int {
            return layoutNode.intrinsicsPolicy.maxLookaheadIntrinsicHeight(width)
        }

        override fun measure(constraints: Long): PlacedItem {
            // Mirrors the main measure for lookahead: constraints and result are stored through
            // LookaheadDelegateBase, and the lookahead measurables are used instead of the regular
            // ones.
            LookaheadDelegateBase.storeConstraints(this, constraints)
            val children = layoutNode.childNodes
            val content = children.content
            // The non-null assertion requires each child to have a lookahead pass here; a child
            // without one throws NullPointerException.
            for (i in 0 until children.size) {
                (content[i] as UiNode).lookaheadPass!!.setLookaheadUsage(UiNode.UsageKind.NotUsed)
            }
            LookaheadDelegateBase.storeMeasureResult(
                this,
                layoutNode.measurePolicy.measure(this, layoutNode.childLookaheadMeasurables, constraints)
            )
            return this
        }

        override fun minIntrinsicHeight(width: Int): Int {
            return layoutNode.intrinsicsPolicy.minLookaheadIntrinsicHeight(width)
        }

        override fun remeasureChildren() {
            // Remeasuring here means telling the node's lookahead pass that it was placed, which
            // also requires a non-null lookaheadPass.
            layoutNode.lookaheadPass!!.onLookaheadPlaced()
        }
    }

    companion object {
        /**
         * Private and configured only here, so one Paint serves every instance.
         */
        private val boundsPaint: Paint = Paint().apply {
            // Color used for the layout bounds
            setColor(Color.RED)
            setStrokeWidth(1f)
            setStyle(Paint.Style.STROKE)
        }
    }
}
