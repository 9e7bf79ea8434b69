/*
 * Pages one offerwall's offers into a NativeOffersView. loadOffers fetches the first page and
 * reports load states, loadMoreIfNeeded appends later pages as the user scrolls, and retry starts
 * over. Both requests share paging, whose offset onPageLoaded advances after each successful page.
 * A failed first page shows ERROR with a stored message, while a failed later page only removes
 * the loading row.
 */
package unnamed;

import com.melrolor.rewardscore.models.BaseEarnOption;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.responses.OffersResponse;

import java.util.ArrayList;

/**
 * Loads an offerwall's offers page by page. The first page sets up the list and its pagination;
 * later pages are appended while a loading row shows at the end.
 */
public class NativeOffersPresenter {
    public final BaseEarnOption earnOption;
    public final NativeOffersView view;
    public final ApiClient apiClient;
    public final Paging paging;
    public final ArrayList<Offer> offers = new ArrayList<>();
    public boolean loading;
    public boolean hasMore = true;
    public String errorMessage = "";

    public NativeOffersPresenter(BaseEarnOption earnOption, NativeOffersView view, ApiClient apiClient, Paging paging) {
        this.earnOption = earnOption;
        this.view = view;
        this.apiClient = apiClient;
        this.paging = paging;
    }

    public void loadOffers() {
        view.showNetworkTitle();
        if (!AppUtils.isNetworkConnected()) {
            view.onStateChanged(Constants.LoadState.NO_INTERNET);
            return;
        }
        view.onStateChanged(Constants.LoadState.LOADING);
        loading = true;
        apiClient.getOfferwallOffers(String.valueOf(earnOption.getId()), paging, response -> {
            loading = false;
            OffersResponse offersResponse = (OffersResponse) response;
            ArrayList<Offer> page = offersResponse.getData();
            // This runs before the empty check, so an empty first page still updates hasMore; with
            // a positive count, 0 is below it and paging stops.
            onPageLoaded(page);
            if (page.isEmpty()) {
                view.onStateChanged(Constants.LoadState.EMPTY_RESPONSE);
                return;
            }
            offers.addAll(page);
            view.setupOffersList(offers);
            view.setupPagination();
            view.onStateChanged(Constants.LoadState.LOADED);
        }, error -> {
            loading = false;
            errorMessage = error == null ? "" : error;
            view.onStateChanged(Constants.LoadState.ERROR);
        });
    }

    public void retry() {
        // The offset goes back to 0 and the list is emptied, so the reload asks for the first page
        // and does not add to old offers.
        paging.setOffset(0);
        offers.clear();
        hasMore = true;
        loadOffers();
    }

    /**
     * Loads the next page once the first visible row is within one screen of the end.
     */
    public void loadMoreIfNeeded(int visibleCount, int totalCount, int firstVisible) {
        // Example: 10 visible rows with the first at 40 and a total of 50 gives 50, which is not
        // below 50, so the next page loads; with the first at 30 it returns.
        if (loading || !hasMore || visibleCount + firstVisible < totalCount) {
            return;
        }
        loading = true;
        view.addLoadingItem();
        apiClient.getOfferwallOffers(String.valueOf(earnOption.getId()), paging, response -> {
            loading = false;
            view.removeLoadingItem();
            ArrayList<Offer> page = ((OffersResponse) response).getData();
            onPageLoaded(page);
            view.addOffers(page);
        }, error -> {
            loading = false;
            // A failed page leaves the offset and hasMore unchanged, so the next scroll check asks
            // for the same page again.
            view.removeLoadingItem();
        });
    }

    /**
     * The next request starts after this page; a page shorter than asked for is the last one.
     */
    public final void onPageLoaded(ArrayList<Offer> page) {
        paging.setOffset(paging.getOffset() + page.size());
        // Example: with a count of 20, a page of 20 keeps hasMore true and a page of 7 sets it
        // false.
        hasMore = page.size() >= paging.getCount();
    }

    public void onOfferClicked(Offer offer) {
        view.showOfferDetails(offer);
    }

    /**
     * The server's last error text, or "" when there was none.
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
