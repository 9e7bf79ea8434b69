/*
 * OffersFeedFragment implements these and passes itself to its OffersFeedAdapter: clicks open
 * details, displayed offers become impressions, and sort or filter reloads the offers.
 */
package unnamed;

import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.OfferFilterOption;

/**
 * What the offers feed reports to its host.
 */
public interface OffersFeedListener {
    void onOfferClicked(Offer offer);

    void onOfferDisplayed(Offer offer);

    void onSortSelected(String sortValue);

    void onFilterSelected(OfferFilterOption filterOption);
}
