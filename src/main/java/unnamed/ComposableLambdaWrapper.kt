package unnamed

import androidx.compose.runtime.Composable

class ComposableLambdaWrapper(val modifier: AppItemStyle, val state: Campaign) {
	/**
	 * Composes the onboarding's sample apps view again with the stored arguments.
	 */
	@Composable
	operator fun invoke() {
		AppsNavView(modifier, state)
	}
}
