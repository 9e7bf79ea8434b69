/*
 * Sends one offer's impression right away, as a one-element id set, instead of batching it the way
 * the feed page does.
 */
package unnamed;

import com.melrolor.rewardscore.models.Offer;

import java.util.HashSet;

/**
 * Reports that an offer was shown to the user.
 */
public final class OfferTracker {
    public static void track(Offer offer) {
        HashSet<String> impressions = new HashSet<>();
        impressions.add(offer.getId());
        ApiClient.getInstance().trackImpressions(impressions);
    }
}
