package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties

private class FocusPropertiesNode : Modifier.Node(), LocalValueConsumer, FocusPropertiesModifierNode {
    private val focusState: ModeProvider
        get() = NodeLocals.currentValue(this, CompositionLocals.modeProviderLocal()) as ModeProvider

    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // Focus is allowed in every mode except the non-focusable one, read from the composition
        // local on each call.
        focusProperties.canFocus =
            !FocusStateUtils.areEqual(focusState.currentMode(), FocusStateUtils.Companion.nonFocusableMode())
    }
}
