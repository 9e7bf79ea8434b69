package unnamed

import androidx.compose.runtime.Composable

class OnBoardingContentLambda2(val style: AppItemStyle) {
    /**
     * Same pattern without state: renders the offer view for the captured style.
     */
    @Composable
    operator fun invoke() {
        OfferNavView(style)
    }
}
