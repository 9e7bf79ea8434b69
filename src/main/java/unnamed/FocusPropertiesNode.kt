/*
 * A focus modifier node that lets its element take focus only while the current input mode, read
 * from LocalInputModeManager, is not touch.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalInputModeManager

private class FocusPropertiesNode : Modifier.Node(), CompositionLocalConsumerModifierNode, FocusPropertiesModifierNode {
    /**
     * A getter, not a stored value, so each read resolves the composition local for the node at
     * that moment and picks up input mode changes.
     */
    private val inputModeManager: InputModeManager
        get() = currentValueOf(LocalInputModeManager)

    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // Focus is allowed in every input mode except touch, read from the composition local on
        // each call.
        focusProperties.canFocus =
            inputModeManager.inputMode != InputMode.Touch
    }
}
