package unnamed

import androidx.compose.runtime.Composable

class ComposableLambdaWrapper(val style: AppItemStyle, val campaign: FontValue) {
	/**
	 * Composes the onboarding's sample apps view again with the stored arguments.
	 */
	@Composable
	operator fun invoke() {
		AppsNavView(style, campaign)
	}
}
