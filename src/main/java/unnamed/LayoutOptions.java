/*
 * Holds only the HomeStyle enum, which picks how the offers home screen is laid out.
 */
package unnamed;

public final class LayoutOptions {
    /**
     * TABBED shows offers in category tabs (OffersHost); FEED shows one scrolling feed
     * (OffersFeedFragment).
     */
    public enum HomeStyle {
        TABBED, FEED
    }
}
