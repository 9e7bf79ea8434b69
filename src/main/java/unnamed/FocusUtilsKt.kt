package unnamed

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Clears focus through the focus manager of this node's owner.
 */
internal fun CompositionLocalConsumerModifierNode.clearFocus() {
    currentValueOf(LocalFocusManager).clearFocus()
}
