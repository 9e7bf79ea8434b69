/*
 * Small helpers over Compose UI modifier nodes, and the suppression lets them reach members
 * internal to that library. They test whether a semantics configuration holds a click action, ask
 * a node's layout node to rebuild its semantics, and measure a node's semantics bounds in root
 * coordinates. A detached node yields an empty rectangle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.getOrNull

/**
 * True only when the configuration carries an OnClick action, whatever its label.
 */
internal fun SemanticsConfiguration.hasNode(): Boolean {
    return getOrNull(SemanticsActions.OnClick) != null
}

/**
 * Marks the owning layout node's semantics as stale so they are recomputed.
 */
internal fun DelegatableNode.invalidateNode() {
    requireLayoutNode().invalidateSemantics()
}

internal fun Modifier.Node.boundsOf(global: Boolean): Rect {
    // Detached nodes have no coordinator to measure, so they report Rect.Zero instead.
    if (!node.isAttached) return Rect.Zero
    return if (global) {
        // global selects the touch bounds in root; otherwise the plain layout bounds in root are
        // used.
        requireCoordinator(Nodes.Semantics).touchBoundsInRoot()
    } else {
        requireCoordinator(Nodes.Semantics).boundsInRoot()
    }
}
