package unnamed

import androidx.compose.runtime.Composable

class OnBoardingContentLambda2(val content: AppItemStyle) {
    /**
     * Same pattern without state: renders the offer view for the captured content.
     */
    @Composable
    operator fun invoke() {
        OfferNavView(content)
    }
}
