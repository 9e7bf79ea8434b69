/*
 * Routes each node's measure, layout and draw reads to one shared SnapshotStateObserver, choosing
 * per call which invalidator runs for that node when a state it read changes. Every invalidator
 * acts only when the node's p0() returns true. startObserving must run before changes are noticed.
 * clearInvalidObservations drops the scopes whose p0() is false, and clearAllObservations stops
 * the observer and empties it.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateObserver

/**
 * Tracks the reads a node makes in a block through a snapshot state observer.
 */
class OwnerSnapshotObserver(onChangedExecutor: (() -> Unit) -> Unit) {
    /**
     * Change notifications are handed to onChangedExecutor, which decides when the invalidators
     * run.
     */
    val snapshotObserver: SnapshotStateObserver = SnapshotStateObserver(onChangedExecutor)
    val onRemeasureChanged: (LayoutNode) -> Unit = RemeasureInvalidator
    val onRelayoutChanged: (LayoutNode) -> Unit = RelayoutInvalidator
    val onDrawChanged: (LayoutNode) -> Unit = DrawInvalidator
    val onLookaheadRelayoutChanged: (LayoutNode) -> Unit = LookaheadMeasureInvalidator
    val onLookaheadRemeasureChanged: (LayoutNode) -> Unit = LookaheadRemeasureInvalidator
    val onModifierRemeasureChanged: (LayoutNode) -> Unit = MeasureInvalidator
    val onModifierRelayoutChanged: (LayoutNode) -> Unit = ModifierRelayoutInvalidator

    fun clearInvalidObservations() {
        snapshotObserver.clearIf(DeactivatedNodeFilter)
    }

    fun observeMeasureReads(
        node: LayoutNode,
        includeModifiers: Boolean = true,
        block: () -> Unit,
    ) {
        // With includeModifiers true and a non-null Y(), the reads are tied to
        // onModifierRemeasureChanged, which calls d1. Otherwise they go to
        // onLookaheadRemeasureChanged, which calls h1.
        if (includeModifiers && node.Y() != null) {
            observeReads(node, onModifierRemeasureChanged, block)
        } else {
            observeReads(node, onLookaheadRemeasureChanged, block)
        }
    }

    fun observeLayoutReads(
        node: LayoutNode,
        includeModifiers: Boolean = true,
        block: () -> Unit,
    ) {
        // Uses the same test as observeMeasureReads to choose between ModifierRelayoutInvalidator
        // (d1) and LookaheadMeasureInvalidator (h1).
        if (includeModifiers && node.Y() != null) {
            observeReads(node, onModifierRelayoutChanged, block)
        } else {
            observeReads(node, onLookaheadRelayoutChanged, block)
        }
    }

    fun observeRelayoutReads(
        node: LayoutNode,
        includeModifiers: Boolean = true,
        block: () -> Unit,
    ) {
        // Here the same test picks RemeasureInvalidator (f1) when it holds, and
        // RelayoutInvalidator (j1) otherwise.
        if (includeModifiers && node.Y() != null) {
            observeReads(node, onRemeasureChanged, block)
        } else {
            observeReads(node, onRelayoutChanged, block)
        }
    }

    fun observeReads(
        target: LayoutNode,
        onChanged: (LayoutNode) -> Unit,
        block: () -> Unit,
    ) {
        // The node itself is the scope key, so clearIf and clear act on the recorded observations
        // node by node.
        snapshotObserver.observeReads(target, onChanged, block)
    }

    fun observeDrawReads(node: LayoutNode, block: () -> Unit) {
        observeReads(node, onDrawChanged, block)
    }

    fun startObserving() {
        snapshotObserver.start()
    }

    fun clearAllObservations() {
        // Both stop() and clear() run, in this order.
        snapshotObserver.stop()
        snapshotObserver.clear()
    }

    private object DeactivatedNodeFilter : (Any) -> Boolean {
        /**
         * clearIf removes the scopes for which this returns true, meaning targets whose p0() is
         * false. Each target is cast to SnapshotTarget.
         */
        override fun invoke(target: Any) = !(target as SnapshotTarget).p0()
    }

    private object RemeasureInvalidator : (LayoutNode) -> Unit {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.p0()) {
                layoutNode.f1()
            }
        }
    }

    private object RelayoutInvalidator : (LayoutNode) -> Unit {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.p0()) {
                layoutNode.j1()
            }
        }
    }

    private object DrawInvalidator : (LayoutNode) -> Unit {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.p0()) {
                layoutNode.F0()
            }
        }
    }

    private object LookaheadRemeasureInvalidator : (LayoutNode) -> Unit {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.p0()) {
                layoutNode.h1()
            }
        }
    }

    /**
     * Both this and LookaheadRemeasureInvalidator call h1, so the two callbacks invalidate alike.
     */
    private object LookaheadMeasureInvalidator : (LayoutNode) -> Unit {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.p0()) {
                layoutNode.h1()
            }
        }
    }

    private object ModifierRelayoutInvalidator : (LayoutNode) -> Unit {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.p0()) {
                layoutNode.d1()
            }
        }
    }

    /**
     * Like ModifierRelayoutInvalidator, this calls d1.
     */
    private object MeasureInvalidator : (LayoutNode) -> Unit {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.p0()) {
                layoutNode.d1()
            }
        }
    }
}
