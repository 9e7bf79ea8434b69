/*
 * These are the calls NativeOffersPresenter makes on its screen: load states, first list setup,
 * appended pages, and a loading row added before each later page and removed after it.
 */
package unnamed;

import com.melrolor.rewardscore.models.Offer;

import java.util.ArrayList;

/**
 * The screen NativeOffersPresenter drives.
 */
public interface NativeOffersView {
    void onStateChanged(Constants.LoadState state);

    void showOfferDetails(Offer offer);

    void showNetworkTitle();

    void setupOffersList(ArrayList<Offer> items);

    void addOffers(ArrayList<Offer> items);

    void addLoadingItem();

    void removeLoadingItem();

    void setupPagination();
}
